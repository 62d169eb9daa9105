/*
 * Turns object names into http URLs, then registers or resolves CORBA objects through one Resolver
 * obtained from the ORB. Each public call first canonizes the name. A name without an http prefix
 * gets the name-service host and port from ORB properties. Unless backward-compatible mode is on,
 * "/NameService" is put in front of the path. Resolver exceptions come back as CORBA system
 * exceptions. The default mode is read once from the ORB when the class loads.
 */
package netscape.WAI;

import com.valrovio.vbroker.CORBA.ORB;
import com.valrovio.vbroker.WebNaming.CommFailure;
import com.valrovio.vbroker.WebNaming.InvalidURL;
import com.valrovio.vbroker.WebNaming.ReqFailure;
import com.valrovio.vbroker.WebNaming.Resolver;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.INV_OBJREF;
import org.omg.CORBA.SystemException;

public class Naming {
    protected static boolean defaultToBackwardCompatible;

    static {
        // If the singleton ORB is not the vbroker ORB, the cast fails and the default mode is off.
        try {
            defaultToBackwardCompatible =
                ((ORB)org.omg.CORBA.ORB.init()).getBoolean("NAMING_BC_MODE");
        } catch( ClassCastException e ){
            defaultToBackwardCompatible = false;
        }
    }

    public static org.omg.CORBA.Object resolve(String url, boolean bcMode)
                                                     throws SystemException {
        org.omg.CORBA.Object result = resolve_http_name(canonize(url, bcMode));
        return result;
    }

    public static org.omg.CORBA.Object resolve(String url) {
        return resolve(url, defaultToBackwardCompatible);
    }

    public static void register(String url, org.omg.CORBA.Object obj, boolean bcMode)
                                                     throws SystemException {
        register_http_name(canonize(url, bcMode),obj);
    }

    public static void register(String url, org.omg.CORBA.Object obj) {
        register(url, obj, defaultToBackwardCompatible);
    }

    private static final String canonize(String url, boolean bcMode) {
        String result;
        if( !url.startsWith("http://") && !url.startsWith("HTTP://") ) {
          //
          // This is in old WAI form. Prepend the default name server address
          // and canonize the path
          //
          if( !url.startsWith("/") ){
            //
            // The name may be "foo.obj", which stands for "/foo.obj"
            //
            url = new StringBuffer("/").append( url ).toString();
          }

          String naming_filename = insertPathPrefix(url, bcMode);

          result = new StringBuffer("http://")
             .append(getDefaultNameserviceHost()).append(":")
             .append(getDefaultNameservicePort()).append(naming_filename)
             .toString();

        } else {
          //
          // This is in the new form - canonize filename path
          //
          String host_and_port = url.substring(0, url.indexOf('/', 7));
          String naming_filename = url.substring(url.indexOf('/', 7));

          naming_filename = insertPathPrefix(naming_filename, bcMode);
          result = new StringBuffer(host_and_port).append(naming_filename)
            .toString();
        }
        return result;
    }

    private static final String insertPathPrefix(String naming_filename, boolean bcMode) {
        // A path that already starts with "/NameService" is left as is, so the prefix is never
        // doubled.
        if (!bcMode && !naming_filename.startsWith("/NameService")) {
          return new StringBuffer("/NameService")
             .append( naming_filename ).toString();
        }
        return naming_filename;
    }

    /**
     * Read from the ORB on every call; if the cast fails, "localhost" is used, and the port method
     * below falls back to "80" the same way.
     */
    private static final String getDefaultNameserviceHost() {
        String host_and_port = "localhost";
        try {
            host_and_port = ((ORB)org.omg.CORBA.ORB.init()).getString("WAI_NAMESERVICE_HOST");
        } catch ( ClassCastException e ){
            host_and_port = "localhost";
        }
        return host_and_port;
    }

    private static final String getDefaultNameservicePort() {
        String host_and_port = "80";
        try {
            host_and_port = ((ORB)org.omg.CORBA.ORB.init()).getString("WAI_NAMESERVICE_PORT");
        } catch ( ClassCastException e ){
            host_and_port = "80";
        }
        return host_and_port;
    }

    private static Resolver http_resolver;

    /**
     * Created on first use through the ORB's create factory and kept in the static field for all
     * later calls.
     */
    private static Resolver get_http_resolver() {
        if (http_resolver == null) {
            ORB _orb = (ORB)org.omg.CORBA.ORB.init();
            http_resolver = (Resolver) _orb.create(12);
        }
        return http_resolver;
    }

    private static void register_http_name(String http_url, org.omg.CORBA.Object o)
         throws SystemException {

        try {
            get_http_resolver().force_register(http_url, o);
        } catch (InvalidURL _EX) {
            throw new BAD_PARAM(
                "Bad URL format passed in http-type object name"
            );
        } catch (ReqFailure _EX) {
            throw new INV_OBJREF(
                "Invalid object ref returned by URL resolver"
            );
        } catch (CommFailure _EX) {
            throw new COMM_FAILURE(
                "Http-server communication problem"
            );
        }
    }

    private static org.omg.CORBA.Object resolve_http_name(String http_url)
         throws SystemException {

        try {
            return get_http_resolver().locate(http_url);
        } catch (InvalidURL _EX) {
            throw new BAD_PARAM(
                "Bad URL format passed in http-type object name"
            );
        } catch (ReqFailure _EX) {
            throw new INV_OBJREF(
                "Invalid object ref returned by URL resolver"
            );
        } catch (CommFailure _EX) {
            throw new COMM_FAILURE(
                "Http-server communication problem"
            );
        }
    }

}
