package com.valrovio.vbroker.ir;

public class IRstamp {

  private static final String _evalStampString = "";

}

/* end class IRstamp */
