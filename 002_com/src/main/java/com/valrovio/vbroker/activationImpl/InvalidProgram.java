package com.valrovio.vbroker.activationImpl;

/**
 * Thrown by OADutil when no subcommand it knows is given.
 */
class InvalidProgram extends Exception {
}
