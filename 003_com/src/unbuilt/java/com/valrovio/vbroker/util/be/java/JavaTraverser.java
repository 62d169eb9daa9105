/*
 * Public entry class that inherits all its behavior from JavaInterfaceTraverser.
 */
package com.valrovio.vbroker.util.be.java;

public class JavaTraverser extends JavaInterfaceTraverser {}
