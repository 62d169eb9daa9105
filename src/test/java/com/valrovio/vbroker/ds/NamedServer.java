package com.valrovio.vbroker.ds;

import com.valrovio.vbroker.ObjLocation.Desc;
import com.valrovio.vbroker.ObjLocation._TriggerHandlerImplBase;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Properties;

import org.omg.CORBA.BOA;
import org.omg.CORBA.ORB;

/**
 * Server process of BindByNameTest: makes a TriggerHandler ready under the name given, at the agent
 * on the port given; prints each call, and deactivates the object on the line "deactivate".
 */
public class NamedServer extends _TriggerHandlerImplBase {

    NamedServer(String name) {
        super(name);
    }

    public void impl_is_ready(Desc description) {
        System.out.println("impl_is_ready " + description.instance_name);
    }

    public void impl_is_down(Desc description) {
        System.out.println("impl_is_down " + description.instance_name);
    }

    public static void main(String[] args) throws Exception {
        Properties props = new Properties();
        props.put("ORBagentPort", args[0]);
        ORB orb = ORB.init(new String[0], props);
        BOA boa = orb.BOA_init();
        NamedServer server = new NamedServer(args[1]);
        // "ready" is printed only after obj_is_ready returns, so a test waiting for that line
        // knows the name was handed to the agent.
        boa.obj_is_ready(server);
        System.out.println("ready");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // Lines other than "deactivate" are ignored; the process exits only when its stdin reaches
        // end of file.
        for (String line; (line = in.readLine()) != null; ) {
            if (line.equals("deactivate")) {
                boa.deactivate_obj(server);
                System.out.println("deactivated");
            }
        }
        System.exit(0);
    }
}
