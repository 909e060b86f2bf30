package com.batch.android.callbacks;

import com.batch.android.Feature;
import com.batch.android.Resource;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the features and resources passed to the callback
 *
 */

public final class FeatureResourceList
{
    /**
     * Both lists start empty rather than null, so callers can iterate directly.
     */
    public List<Feature> features = new ArrayList<>();

    public List<Resource> resources = new ArrayList<>();

}
