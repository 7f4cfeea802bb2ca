/*
 * Accepts a non-null callback that is told whether initialization succeeded.
 */
package app.ads.mediation;

import androidx.annotation.NonNull;

public interface InitializerRegistry {
    void addInitCallback(@NonNull InitCallback initCallback);
}
