/*
 * Describes one provider as a name, three addresses, a protocol code and an admin port, and moves
 * it to and from a stream as a DSResource. read and write handle the six fields in the same order,
 * so a written provider reads back field for field. The no-argument constructor lets
 * IStream.read_Resource create an empty instance by reflection before calling read.
 */
package com.valrovio.vbroker.ds;

class DSProvider implements DSResource
{
    private DSName _name;
    private DSAddr _addr;
    private DSAddr _clientAddr;
    private DSAddr _agentAddr;
    private int _protocol;
    private int _adminPort;

    /**
     * These are the codes stored in _protocol. Both field-setting constructors pick DSPROV_UDP, so
     * any other value can only arrive through read.
     */
    private static int DSPROV_TCP = 0;
    private static int DSPROV_UDP = 1;

    /**
     * The order must match write: name, addr, clientAddr, agentAddr, then protocol and port as
     * 4-byte ints.
     */
    public void read(IStream stream)
    {
        _name = new DSName(stream);
        _addr = new DSAddr(stream);
        _clientAddr = new DSAddr(stream);
        _agentAddr = new DSAddr(stream);
        _protocol = stream.read_int();
        _adminPort = stream.read_int();
    }

    public void write(OStream stream)
    {
        _name.write(stream);
        _addr.write(stream);
        _clientAddr.write(stream);
        _agentAddr.write(stream);
        stream.write_int(_protocol);
        stream.write_int(_adminPort);
    }

    DSProvider()
    {
    }

    DSProvider(String name, DSAddr addr, DSAddr clientAddr,
               DSAddr agentAddr, int adminPort)
    {
        _name = new DSName(name);
        _addr = addr;
        _clientAddr = clientAddr;
        _agentAddr = agentAddr;
        _protocol = DSPROV_UDP;
        _adminPort = adminPort;
    }

    DSProvider(DSName name, DSAddr addr, DSAddr clientAddr,
               DSAddr agentAddr, int adminPort)
    {
        _name = name;
        _addr = addr;
        _clientAddr = clientAddr;
        _agentAddr = agentAddr;
        _protocol = DSPROV_UDP;
        _adminPort = adminPort;
    }

    DSAddr addr()
    {
        return _addr;
    }

    DSAddr agentAddr()
    {
        return _agentAddr;
    }

    public DSName name()
    {
        return _name;
    }

    public String toString()
    {
        String string = "DSProvider[";
        string += "name=" + _name + ", ";
        string += "addr=" + _addr + ", ";
        string += "clientAddr=" + _clientAddr + ", ";
        string += "agentAddr=" + _agentAddr + ", ";
        string += "protocol=" + _protocol + ", ";
        string += "adminPort=" + _adminPort + "]";
        return string;
    }
}
