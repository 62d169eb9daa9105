/*
 * Blocking AWT notice window. The constructor shows a fixed, read-only expired-license text
 * prefixed by the product name, then blocks the calling thread until the Exit button is pressed.
 * action is the other half of that handshake: it sets _done and notifies the waiting constructor
 * under the frame's own lock.
 */
package com.valrovio.vbroker.orb;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Container;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextComponent;

public class LicenseFrame extends Frame{
    
    private static final String title = "Expired License";
    private static final String text =
"WARNING: Your licensed period for the use of this EVALUATION version of the\n" +
"Software has expired. Further use of the Software is prohibited without the\n" +
"purchase of a permanent license.\n" +
"\n" +
"You are bound by the terms of the Acme Middleware, Inc. license\n" +
"agreement that you consented to when you ordered or installed this\n" +
"Software. The license agreement places limitations and restrictions on the\n" +
"use of this Software. Specific limitations you should particularly note are:\n" +
"\n" +
"(1) Use is limited to evaluation or demonstration purposes only. This\n" +
"Software is not licensed, for example, for the development or deployment of\n" +
"pilot or production applications.\n" +
"\n" +
"(2) The license is for a term of sixty (60) days from the date the Software\n" +
"was downloaded or installed. At the end of this period, further use of the\n" +
"Software is prohibited without the purchase of a permanent license.\n" +
"\n" +
"(3) If you are not interested in purchasing a permanent license for the\n" +
"Software at the end of the evaluation period, you agree to remove the\n" +
"Software from all computer systems on which it was installed and to destroy\n" +
"any documentation received.\n" +
"\n" +
"To order permanent development and deployment licenses, please contact\n" +
"your local Acme Middleware sales representative (Main Sales Tel: 1-800-555-0100,\n" +
"E-mail: info@acme-middleware.example) or visit the Acme Middleware Web site\n" +
"(www.acme-middleware.example) for ordering information.\n" +
"\n";
    
    
    
    private Button _button;
    private boolean _done;
    private boolean _exit;
    
    private final int _gap = 10;
    
    private Insets _insets = new Insets(70, 20, 20, 20);
    
    /**
     * Overrides the old AWT insets hook so the layout keeps 70 pixels clear at the top and 20 on
     * the other sides.
     */
    public Insets insets() {
        return _insets;
    }
    
    public LicenseFrame(String productName) {
        super(title);
        setResizable(false);
        setLayout(new BorderLayout(_gap, _gap));
        reshape(30, 30, 550, 600);
    
        // The product name is joined directly in front of the notice text, with no separator
        // added.
        TextComponent textArea = new TextArea(productName + text, 12, 80);
        add("Center", textArea);
        textArea.setEditable(false);
        
        Container panel = new Panel();
        add("South", panel);
        panel.setLayout(new BorderLayout(_gap, _gap));
        panel.add("East", _button = new Button("Exit"));
        
        // The constructor must not run on the AWT event thread: action is delivered there, so
        // waiting on that thread would never see _done set.
        show();
        // block until the Exit button has been pressed
        synchronized(this) {
            // Looping on _done covers spurious wake-ups and the ignored interrupts; only a real
            // button press ends the wait.
            while( !_done) try {
                wait();
            } catch (InterruptedException e) {}
        }
    
    }
    
    public boolean action(Event evt, Object arg) {
        if(evt.target == _button) {
            hide();
            synchronized(this) {
                _done = true;
                notify();
            }
        }
        
        // Every event, not only the button press, is reported as handled.
        return true;
    }     
    
    
}
