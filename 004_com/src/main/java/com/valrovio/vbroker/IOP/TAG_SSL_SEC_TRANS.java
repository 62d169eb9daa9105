/*
 * Interface constant holding 20; callers compiled against it inline the value.
 */
package com.valrovio.vbroker.IOP;

/**
 * IOP::TAG_SSL_SEC_TRANS
 * 
 */
public interface TAG_SSL_SEC_TRANS
{
    int value = 20;
}
