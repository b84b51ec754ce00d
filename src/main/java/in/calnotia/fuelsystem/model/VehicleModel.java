/*
 * Serializable vehicle record of registration, engine, driver, cost and validity fields, every one
 * a string.
 */
package in.calnotia.fuelsystem.model;

import java.io.Serializable;

public class VehicleModel implements Serializable
{
    public String ID,RegNumber,IssuingAuthority,ChasisNo,EngineNo,CarringCapacity,DriverName,DriverMobileNo,ULW,RLW,
    BodyType,Tyres,RegCost,MYear,ValidFrom,ValidTo;
}
