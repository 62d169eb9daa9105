package com.valrovio.vbroker.util.idlpp.ConstExpr;

/**
 * Thrown by the token manager on a character that starts or continues no token. The message
 * names the line and column, as "at line L, column C.", which Parser.eval reads back.
 */
public class TokenMgrError extends Error {

   /**
    * errorAfter is the part of the token read before the failing character; with EOFSeen the
    * input ended there instead and curChar is not shown.
    */
   public TokenMgrError(boolean EOFSeen, int errorLine, int errorColumn, String errorAfter, char curChar) {
      super("Lexical error at line " +
            errorLine + ", column " +
            errorColumn + ".  Encountered: " +
            (EOFSeen ? "<EOF> " : ("\"" + ParseException.add_escapes(String.valueOf(curChar)) + "\"") + " (" + (int)curChar + "), ") +
            "after : \"" + ParseException.add_escapes(errorAfter) + "\"");
   }

}
