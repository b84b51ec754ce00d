/*
 * Serializable pump entry with an id, a name and a selection flag.
 */
package in.calnotia.fuelsystem.model;

import java.io.Serializable;

public class AddPumpTypeModel implements Serializable {
    public String ID,PumpName;
    public boolean is_selected;
}
