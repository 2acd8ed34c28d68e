// Stands in for OkSpin's Error (com.spin.ok.gp.utils): why an OkSpin call failed; the stand-in never fails, so none is made.
package com.spin.ok.gp.utils;

public class Error {
    private Error() {
    }
}
