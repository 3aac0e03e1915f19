/*
 * Turns the device's location into a LocationInfo holding locality, city, state, country and
 * postal code. The constructor picks a provider with default Criteria and, if a last known fix
 * exists, sends it through onLocationChanged, which starts a background reverse-geocode request to
 * the Google Geocoding web service. On the UI thread the parsed Address list goes to
 * OnGeocoderFinishedListener.onFinished, which writes into the shared locationInfo field. Live
 * fixes arrive only between onResume, which registers this listener, and onPause or destroy, which
 * remove it. getLocationInfo returns null until the first lookup has produced at least one
 * address.
 */
package com.bradenor.apertain.util.location;

import android.content.Context;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApertainLocationChecker implements LocationListener
{
  /**
   * Log tag for the web-service errors logged in getCurrentLocationInfoFromMaps.
   */
  private static final String TAG = "ApertainLocationChecker";

  private Context         context  = null;
  private LocationManager locationManager = null;
  /**
   * Provider name chosen once in initLocation and reused for the retry's last known fix and for
   * registering updates in onResume.
   */
  private String          provider = "";
  /**
   * Null until the first geocode result arrives; after that the same object is updated in place
   * rather than replaced.
   */
  private LocationInfo    locationInfo = null;
    
  public ApertainLocationChecker(Context context)
  {
    this.context = context;
    // init location;
    initLocation();
  }
  
  private void initLocation()
  {
    // Get the location manager
    locationManager = (LocationManager) 
                      context.getSystemService(Context.LOCATION_SERVICE);
    // Define the criteria how to select the location provider -> use
    // default
    Criteria criteria = new Criteria();
    // With empty Criteria and enabledOnly false, the chosen provider may be one that is currently
    // switched off.
    provider = locationManager.getBestProvider(criteria, false);
    // The cached fix can be null, for example when no fix has been taken yet; then no lookup runs
    // until onResume registers for updates and a fix arrives.
    Location location = locationManager.getLastKnownLocation(provider);

    // Initialize the location fields
    if (location != null) 
    {
      // Sends the cached fix down the same path as live updates.
      onLocationChanged(location);
    } 
  }
  
  public void destroy()
  {
    // Unregisters this listener so the LocationManager stops delivering fixes to it.
    if(locationManager != null)
      locationManager.removeUpdates(this);
  }
  
  /**
   * Receives geocode results in onPostExecute, so its methods run on the UI thread and can touch
   * locationInfo without locking.
   */
  private class OnGeocoderFinishedListener 
  {
    boolean finalAttempt = false;

    OnGeocoderFinishedListener(boolean finalAttempt)
    {
      this.finalAttempt = finalAttempt;
    }

    /**
     * The message is not used; a non-final attempt retries once through the web service, and a
     * final attempt simply stops.
     */
    public void onFailed(String message) 
    {
      if (!finalAttempt) 
      {
        // Takes a fresh cached fix from the provider instead of reusing the location that just
        // failed.
        Location location = locationManager.getLastKnownLocation(provider);
        OnGeocoderFinishedListener newListener = new OnGeocoderFinishedListener(
            true);
        getCurrentLocationInfoFromMaps(location, newListener);
      }
    }

    /**
     * Copies sub-locality, locality, admin area, country name and postal code from each address
     * into locationInfo, so the last address in the list decides the result. For the web-service
     * path, results [street, city, country] are stored as [country, city, street], so locationInfo
     * ends with the street entry's fields. An empty list leaves locationInfo unchanged.
     */
    public void onFinished(List<Address> addresses) 
    {
      StringBuilder strAddressBuilder = new StringBuilder();
      for (int index = 0; index < addresses.size(); index++) 
      {
        Address address = addresses.get(index);
        int addrLineIndex = 0;
        int addrLineIndexMax = address.getMaxAddressLineIndex();
        for (addrLineIndex = 0; addrLineIndex < addrLineIndexMax; addrLineIndex++) 
        {
          strAddressBuilder.append(address.getAddressLine(addrLineIndex))
              .append(" ");
        }
        String countryName = address.getCountryName();
        String localeName = address.getLocality();
        String zipCode = address.getPostalCode();
        String subLocality = address.getSubLocality();
        String adminArea = address.getAdminArea(); // Practically, it is the state.
        String countryCode = address.getCountryCode();
        String featureName = address.getFeatureName();
        String phone = address.getPhone();
        String premises = address.getPremises();
        String subAdminArea = address.getSubAdminArea();
        String subThoroughFare = address.getSubThoroughfare();
        String thoroughFare = address.getThoroughfare();
        String url = address.getUrl();
        // Constructing only once means a caller that already holds the object from getLocationInfo
        // sees later updates.
        if(locationInfo == null)
          locationInfo = new LocationInfo(subLocality, localeName, adminArea, countryName, zipCode);
        else
        {
          locationInfo.setLocaleLocality(subLocality);
          locationInfo.setLocaleCity(localeName);
          locationInfo.setLocaleState(adminArea);
          locationInfo.setLocaleCountry(countryName);
          locationInfo.setZipCode(zipCode);
        }
      }
      String currentLocationAddressList = strAddressBuilder.toString();
    }
  }
  
  /**
   * Reverse-geocodes with the platform Geocoder on a background thread, asking for at most one
   * English result. Any exception is kept as the message, and the null result routes to onFailed.
   */
  public void getCurrentLocationInfo(final Location location, final OnGeocoderFinishedListener callback)
  {
    AsyncTask<Void, Integer, List<Address>> retriever = new AsyncTask<Void, Integer, List<Address>>()
    {
      private String message = "";

      @Override
      protected List<Address> doInBackground(Void... itemPos)
      {
        List<Address> addresses = null;
        Geocoder geoCoder = new Geocoder(context, Locale.ENGLISH);
        try
        {
          // getFromLocation can throw, for example with IOException when the geocoding backend
          // cannot be reached; the catch keeps the exception text for onFailed.
          addresses = geoCoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
        }
        catch (Exception e)
        {
          message = e.getMessage();
        }

        return addresses;
      }

      @Override
      protected void onPostExecute(List<Address> result)
      {
        if(result != null && callback != null)
          callback.onFinished(result);
        else
          callback.onFailed(message);
      }
    };
    retriever.execute();
  }
 
  /**
   * Fetches the geocode JSON for the location over HTTP on a background thread and maps each
   * result to an Address. If an exception is thrown before the list is created, the result is
   * null, and onFailed gets the still-empty message. If the status is not OK, the list is empty.
   * If parsing fails partway, the list holds the entries built so far.
   */
  public void getCurrentLocationInfoFromMaps(final Location location, final OnGeocoderFinishedListener callback)
  {
    AsyncTask<Void, Integer, List<Address>> retriever = new AsyncTask<Void, Integer, List<Address>>()
    {
      private String message = "";

      @Override
      protected List<Address> doInBackground(Void... itemPos)
      {
        // The pattern is filled with latitude and longitude. Formatting with Locale.ENGLISH keeps
        // the decimal point a dot whatever the device locale, e.g. "45.464200,9.190000". The
        // language parameter takes the default locale's language code.
        String uri = "https://maps.googleapis.com/maps/api/geocode/json?latlng=%1$f,%2$f&sensor=true&language=" + Locale.getDefault().getLanguage();
        double latitute = location.getLatitude();
        double longitude = location.getLongitude();
        String geoURI = String.format(Locale.ENGLISH, uri, latitute, longitude);
        HttpGet httpGet = new HttpGet(geoURI);

        // A new client is made for each request, and its connection manager is shut down in the
        // finally block.
        HttpClient client = new DefaultHttpClient();
        InputStream stream = null;
        HttpResponse response;
        StringBuilder stringBuilder = new StringBuilder();

        List<Address> addresses = null;
        try 
        {
          response = client.execute(httpGet);
          HttpEntity entity = response.getEntity();
          stream = entity.getContent();
          // Decodes the body as UTF-8 and builds it one char at a time until read returns -1.
          InputStreamReader reader = new InputStreamReader(stream, "UTF-8");
          int b;
          while ((b = reader.read()) != -1) 
          {
            stringBuilder.append((char) b);
          }

          // Throws JSONException if the body is not JSON; that is caught below, and addresses
          // stays null.
          JSONObject jsonObject = new JSONObject(stringBuilder.toString());

          // Created before the status check, so a status such as ZERO_RESULTS yields an empty
          // list, and onFinished runs with nothing to copy.
          addresses = new ArrayList<Address>();
          if (new String("OK").equalsIgnoreCase(jsonObject.getString("status"))) 
          {
            JSONArray results = jsonObject.getJSONArray("results");
            // Results come from the most to the least specific; walking them backwards lets the
            // most specific one be written last.
            for (int i = results.length() - 1; i >= 0; i--) 
            {
              JSONObject jsonResult = results.getJSONObject(i);
              // getString throws if formatted_address is missing; the catch then returns the
              // entries added so far.
              String jsonAddress = jsonResult.getString("formatted_address");
              Address addressItem = new Address(Locale.ITALY);
              // The whole formatted address is stored as a single address line, index 0.
              addressItem.setAddressLine(0, jsonAddress);
              // optJSONArray returns null when the key is absent, and the loop condition then
              // skips the component parsing.
              JSONArray components = jsonResult.optJSONArray("address_components");
              for (int c = 0; components != null && c < components.length(); c++)
              {
                JSONObject component = components.getJSONObject(c);
                // A missing long_name gives null, which is then stored in whichever field matches.
                String name = component.optString("long_name", null);
                // The else-if chain lets a component set at most one field, checked in this order.
                // For example, types ["locality","political"] sets locality. If two components
                // match the same type, the later one overwrites.
                if (hasType(component, "sublocality"))
                  addressItem.setSubLocality(name);
                else if (hasType(component, "locality"))
                  addressItem.setLocality(name);
                else if (hasType(component, "administrative_area_level_1"))
                  addressItem.setAdminArea(name);
                else if (hasType(component, "country"))
                  addressItem.setCountryName(name);
                else if (hasType(component, "postal_code"))
                  addressItem.setPostalCode(name);
              }
              addresses.add(addressItem);
            }
          }
        } 
        catch (ClientProtocolException e) 
        {
          // Every failure is only logged; what gets returned depends on how far the try block had
          // got.
          Log.e(TAG, "Error calling Google geocode webservice :: " + e.getMessage(), e);
        } 
        catch (IOException e) 
        {
          Log.e(TAG, "Error calling Google geocode webservice :: " + e.getMessage(), e);
        } 
        catch (JSONException e) 
        {
          Log.e(TAG,
              "Error parsing Google geocode webservice response :: "
                  + e.getMessage(), e);
        }
        catch (Exception e)
        {
          Log.e(TAG,
              "Error parsing Google geocode webservice response :: "
                  + e.getMessage(), e);
        }
        finally
        {
          // Closes the response stream even after a failure.
          if (stream != null)
          {
            try
            {
              stream.close();
            }
            catch (IOException e)
            {
              Log.e(TAG, "Error closing Google geocode webservice response :: " + e.getMessage(), e);
            }
          }
          // Shutting down the connection manager releases the connections of this one-off client.
          client.getConnectionManager().shutdown();
        }
        
        
        return addresses;
      }

      @Override
      protected void onPostExecute(List<Address> result)
      {
        if(result != null && callback != null)
          callback.onFinished(result);
        else
          callback.onFailed(message);
      }
    };
    retriever.execute();
  }
  
  /**
   * Exact, case-sensitive match against the component's "types" array, so "sublocality_level_1"
   * does not match "sublocality". A missing array gives false.
   */
  private static boolean hasType(JSONObject component, String type) throws JSONException
  {
    JSONArray types = component.optJSONArray("types");
    for (int t = 0; types != null && t < types.length(); t++)
      if (type.equals(types.getString(t)))
        return true;
    return false;
  }

  public LocationInfo getLocationInfo()
  {
    // Shared, mutable object that is null before the first successful lookup.
    return locationInfo;
  }
  
  /** Called when the location has changed. */
  @Override
  public void onLocationChanged(Location location)
  {
    double lat = location.getLatitude();
    double lng = location.getLongitude();
    // Passes a final-attempt listener, so a failed lookup for a live fix is not retried.
    OnGeocoderFinishedListener listener = new OnGeocoderFinishedListener(true);
    getCurrentLocationInfoFromMaps(location, listener);
  }

  @Override
  public void onProviderDisabled(String provider)
  {
  }

  @Override
  public void onProviderEnabled(String provider)
  {
    // Shows a toast only when the enabled provider differs from the one chosen in initLocation.
    if (!this.provider.equalsIgnoreCase(provider))
      Toast.makeText(context, "Provider Enabled" + provider + " :: " + this.provider, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onStatusChanged(String provider, int status, Bundle extras)
  {
    
  }

  /**
   * Must balance onResume, or fixes keep arriving and triggering web requests.
   */
  public void onPause()
  {
    // unregister the location manager
    locationManager.removeUpdates(this);
  }

  public void onResume()
  {
    // Asks for fixes at most every 400 ms and after at least 1 m of movement; each fix starts a
    // new web-service lookup.
    locationManager.requestLocationUpdates(provider, 400, 1, this);
  }
}
