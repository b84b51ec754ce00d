package in.calnotia.fuelsystem.model;

import java.io.Serializable;

public class PumpEditModel implements Serializable
{
    /**
     * Latitude and Longitude are strings and must be parsed before use as coordinates.
     */
    public String ID,Pump,Address,Latitude,Longitude,Type;
}
