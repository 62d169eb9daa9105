/*
 * Runs a deferred Request's invoke on its own thread and stores any system exception that escapes
 * it in the request's Environment.
 */
package com.valrovio.vbroker.orb;

import org.omg.CORBA.Request;
import org.omg.CORBA.SystemException;

class RequestThread
    extends Thread
{
    private Request _request;

    RequestThread(Request request)
    {
	super();
	_request = request;
    }

    public void run()
    {
	try {
	    _request.invoke();
	}
	catch (SystemException e) {
	    _request.env().exception(e);
	}
    }
}
