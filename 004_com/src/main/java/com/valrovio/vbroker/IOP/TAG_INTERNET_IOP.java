/*
 * Interface constant holding 0; compiled callers inline it, so changes need recompiling.
 */
package com.valrovio.vbroker.IOP;

/**
 * IOP::TAG_INTERNET_IOP
 * 
 */
public interface TAG_INTERNET_IOP
{
    int value = 0;
}
