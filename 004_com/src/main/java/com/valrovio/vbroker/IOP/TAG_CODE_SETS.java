/*
 * Interface constant, implicitly static final, so compiled callers inline its value.
 */
package com.valrovio.vbroker.IOP;

/**
 * IOP::TAG_CODE_SETS
 * 
 */
public interface TAG_CODE_SETS
{
    int value = 1;
}
