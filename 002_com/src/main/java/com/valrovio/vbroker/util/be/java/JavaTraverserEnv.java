/*
 * Holds per-output state: the contained item, a byte buffer with its print stream, indent depth
 * and generation mode.
 */
package com.valrovio.vbroker.util.be.java;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.omg.CORBA.Contained;

class JavaTraverserEnv {
	Contained contained;
	ByteArrayOutputStream buf;
	PrintStream out;
	int indent;
	int generateMode;
}
