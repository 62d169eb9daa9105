package com.valrovio.vbroker.util.ipp;

import java.util.Date;

/**
 * DateTime
 *
 *      Class that implements the built-in date and time.
 *
 */

public class DateTime 
{ 
    Date _cur_date = null;

    public DateTime()
    {
    }

    /**
     * Returns "Mon DD YYYY" from Date.toString(). The first search skips the day name, so count 0
     * is the month, 1 the day and 4 the year. Relies on single spaces between fields.
     */
    public String getDate()
    {
        String rc = "";
        String today = new Date().toString();

        // today has the format:
        // Day Mon DD HH:MM:SS Zone YYYY

        int s,e;
        s = e = 0;

        int count=0;

        do
        {
            s = today.indexOf(' ',e)+1;
            e = today.indexOf(' ',s);
            if ( e < 0 ) e = today.length(); // last element
            switch (count)
            {
            case 0:
            case 1:
                rc+= today.substring(s,e)+" ";
                break;
            case 4:
                rc+=today.substring(s,e)+" ";
                return rc.trim();
            }
            count++;
        }
        while (true);
    }

    /**
     * Returns the "HH:MM:SS" field, which is count 2.
     */
    public String getTime()
    {
        String rc = "";
        String today = new Date().toString();

        // today has the format:
        // Day Mon DD HH:MM:SS Zone YYYY

        int s,e;
        s = e = 0;

        int count=0;

        do
        {
            s = today.indexOf(' ',e)+1;
            e = today.indexOf(' ',s);
            if ( e < 0 ) e = today.length(); // last element
            switch (count)
            {
            case 2:
                rc = today.substring(s,e);
                return rc.trim();
            }
            count++;
        }
        while (true);
    }

    public String toString()
    {
        return new Date().toString();
    }
}
