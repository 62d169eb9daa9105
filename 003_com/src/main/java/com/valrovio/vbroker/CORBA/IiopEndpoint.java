/*
 * Pairs a host name with a port and gives the pair value equality, so two separately built
 * endpoints for the same host and port find the same pooled socket.
 */
package com.valrovio.vbroker.CORBA;

/*
 * Stores information about a connection endpoint.  Used as a key in the map
 * which stores the BaseSocket for an existing connection.
 */

class IiopEndpoint {

    IiopEndpoint(String hostName,
                 int portNumber) {
        this.hostName = hostName;
        this.portNumber = portNumber;
    }

    public boolean equals(Object object) {
        boolean result = false;
        // Host names are compared as text, so different spellings of one machine are distinct
        // keys.
        if ((object != null) &&
            (object instanceof IiopEndpoint)) {
            IiopEndpoint that = (IiopEndpoint) object;
            if (this == that) {
                result = true;
            } else if ((this.portNumber == that.portNumber) &&
                       (this.hostName.equals(that.hostName))) {
                result = true;
            } else {
                result = false;
            }
        }
        return result;
    }

    public int hashCode() {
        // Equal endpoints have equal host hashes and ports, so their sums match.
        return hostName.hashCode() + portNumber;
    }

    public String toString() {
        return new StringBuffer()
            .append("IiopEndpoint[")
            .append("hostName=")
            .append(hostName)
            .append(",")
            .append("portNumber=")
            .append(portNumber)
            .append("]")
            .toString();
    }

    String hostName;
    int portNumber;
}
