/*
 * Mutable holder for the five location strings that the geocode callback fills in and updates.
 * Fields start as empty strings, but the constructor and setters store whatever they are given,
 * including null when a geocoded address lacks that field.
 */
package com.bradenor.apertain.util.location;

public class LocationInfo
{
  /**
   * Set from the address's sub-locality, while localeCity holds its locality and localeState its
   * admin area.
   */
  private String localeLocality = "";
  private String localeCity     = "";
  private String localeState    = "";
  private String localeCountry  = "";
  private String zipCode        = "";

  public LocationInfo(String localeLocality, String localeCity, String localeState, 
                      String localeCountry, String zipCode)
  {
    this.localeLocality = localeLocality;
    this.localeCity = localeCity;
    this.localeState = localeState;
    this.localeCountry = localeCountry;
    this.zipCode = zipCode;
  }
  
  public String getLocaleLocality()
  {
    return localeLocality;
  }
  
  public String getLocaleCity()
  {
    return localeCity;
  }
  
  public String getLocaleState()
  {
    return localeState;
  }
  
  public String getLocaleCountry()
  {
    return localeCountry;
  }
  
  public String getZipCode()
  {
    return zipCode;
  }
  
  public void setLocaleLocality(String localeLocality)
  {
    this.localeLocality = localeLocality;
  }
  
  public void setLocaleCity(String localeCity)
  {
    this.localeCity = localeCity;
  }
  
  public void setLocaleState(String localeState)
  {
    this.localeState = localeState;
  }
  
  public void setLocaleCountry(String localeCountry)
  {
    this.localeCountry = localeCountry;
  }
  
  public void setZipCode(String zipCode)
  {
    this.zipCode = zipCode;
  }
}
