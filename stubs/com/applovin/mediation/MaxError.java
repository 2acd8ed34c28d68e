// Stands in for AppLovin MAX's MaxError (com.applovin.mediation): why a load or display failed.
package com.applovin.mediation;

public interface MaxError {
    String getMessage();
}
