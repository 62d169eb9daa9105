package com.valrovio.vbroker.interceptor;

/**
 * ChainUntypedObjectWrapperClosure is used to contain the
 * closure from a UntypedObjectWrapper in the chain.  Each
 * interceptor in the chain gets its own closure value
 * from the pre_method() call.
 */
class ChainUntypedObjectWrapperClosure
{
    /**
     * A separate closure per wrapper keeps the wrappers' per-call state apart.
     */
    Closure closure = new Closure(); // Closure object from interceptor
    /**
     * Stays null when pre_method stopped before this entry, so post_method skips it.
     */
    UntypedObjectWrapper interceptor;    // Interceptor in chain
}
