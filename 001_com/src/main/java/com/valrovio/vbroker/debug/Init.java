/*
 * Service initializer run by the ORB. It takes the program name from the current stack trace and
 * builds one ProcessImpl under that name. It then adds client and server interceptor factories
 * that share that ProcessImpl to the ORB's interceptor chains. If either chain factory is missing
 * from the initial references, initialization fails with INITIALIZE.
 */
package com.valrovio.vbroker.debug;

import com.valrovio.vbroker.interceptor.ChainClientInterceptorFactoryHelper;
import com.valrovio.vbroker.interceptor.ChainServerInterceptorFactoryHelper;
import com.valrovio.vbroker.orb.ServiceInit;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Properties;

import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;

public class Init
    extends ServiceInit {


    public void init(ORB r, Properties x) {

        // try to install interceptors

        try {

            // This name is kept when no stack trace line contains .main.
            String pname="JavaApp";

            // to get the program name, create an exception and
            // examine output from printStackTrace

            ByteArrayOutputStream b = new ByteArrayOutputStream();
            Exception e = new Exception();
            e.printStackTrace(new PrintStream(b));
            DataInputStream din =
                new DataInputStream(new ByteArrayInputStream(b.toByteArray()));
            while (true) {

                String l = null;

                try {
                    l = din.readLine();
                    if (l==null)
                        break;
                }
                catch (IOException q) {
                    break;
                }

                if (l != null) {
                    // The first line with .main wins: "\tat com.x.App.main(App.java:5)" is cut to
                    // "\tat com.x.App", and the text after the last space, "com.x.App", becomes
                    // the name.
                    int i = l.lastIndexOf(".main");
                    if (i!=-1) {
                        String s = l.substring(0, i);
                        i = s.lastIndexOf(" ");
                        pname = s.substring(i+1, s.length());
                        break;
                    }

                }

            }

            // ProcessImpl tries to bind to a debugger here. The interceptors are installed even if
            // that bind fails, and ProcessImpl then forwards nothing.
            ProcessImpl p = new ProcessImpl(r, pname);
            com.valrovio.vbroker.interceptor.ChainClientInterceptorFactory
                cfac = ChainClientInterceptorFactoryHelper.narrow(r.resolve_initial_references("ChainClientInterceptorFactory"));
            cfac.add(new ClientInterceptorFactoryImpl(p));
            com.valrovio.vbroker.interceptor.ChainServerInterceptorFactory
                sfac = ChainServerInterceptorFactoryHelper.narrow(r.resolve_initial_references("ChainServerInterceptorFactory"));
            sfac.add(new ServerInterceptorFactoryImpl(p));

        }
        catch (InvalidName e) {
            String s = "Chain interceptors not installed: ";
            throw new INITIALIZE(s + e);
        }

    }


}
