package app.ads;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class CountryConfigTest {
    /**
     * Captured when the instance is made and restored after each test, so other tests keep the
     * default locale.
     */
    private final Locale original = Locale.getDefault();

    @After
    public void tearDown() {
        Locale.setDefault(original);
    }

    private float dailyAmountIn(String country, int day) {
        // getDailyAmount follows the default locale at each call, while the limit checked above
        // does not change.
        Locale.setDefault(new Locale("en", country));
        return CountryConfig.getDailyAmount(day);
    }

    @Test
    public void limitsAndDailyAmountsFollowTheCountry() {
        // the limit is fixed at first use, from the default device (US): the default values
        assertEquals(100f, CountryConfig.CURRENT_PRICE_LIMIT, 0f);
        assertEquals("$", CountryConfig.CURRENT_SYMBOL);

        // Exact float matches: the delta of 0 lets no rounding through.
        assertEquals(7365f, dailyAmountIn("ID", 1), 0f);
        assertEquals(400f, dailyAmountIn("IN", 4), 0f);
        assertEquals(10f, dailyAmountIn("BR", 5), 0f);
        assertEquals(90f, dailyAmountIn("TR", 7), 0f);
        assertEquals(34f, dailyAmountIn("TH", 2), 0f);
        assertEquals(2f, dailyAmountIn("FR", 6), 0f);
        assertEquals(0.5f, dailyAmountIn("ID", 8), 0f);
    }
}
