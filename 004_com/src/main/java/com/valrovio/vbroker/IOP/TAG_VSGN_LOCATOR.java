/*
 * Single int tag constant; being an interface field, compiled callers inline it.
 */
package com.valrovio.vbroker.IOP;

/**
 * IOP::TAG_VSGN_LOCATOR
 * 
 */
public interface TAG_VSGN_LOCATOR
{
    int value = 1447645952;
}
