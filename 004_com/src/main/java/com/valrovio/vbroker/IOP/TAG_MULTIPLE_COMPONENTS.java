/*
 * Interface constant holding 1, implicitly static final and inlined into callers.
 */
package com.valrovio.vbroker.IOP;

/**
 * IOP::TAG_MULTIPLE_COMPONENTS
 * 
 */
public interface TAG_MULTIPLE_COMPONENTS
{
    int value = 1;
}
