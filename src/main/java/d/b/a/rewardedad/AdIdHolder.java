/*
 * Wraps one string id so it can be passed wherever an Identifiable is expected.
 */
package d.b.a.rewardedad;

import ad.core.Identifiable;

public class AdIdHolder implements Identifiable {

    private final String id;

    public AdIdHolder(String id) {
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }
}
