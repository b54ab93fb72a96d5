// Stand-in for the Facebook Audience Network SDK: the common type of every ad object.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();
}
