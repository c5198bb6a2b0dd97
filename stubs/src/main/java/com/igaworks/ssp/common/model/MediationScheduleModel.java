/* Stand-in for the mediation layer (the host program that loads adapters); not the real one. */
package com.igaworks.ssp.common.model;

import java.util.HashMap;
import java.util.Map;

/** One network entry of the mediation schedule, with that network's integration keys. */
public class MediationScheduleModel {
    private final Map<String, String> integrationKeys;

    public MediationScheduleModel(Map<String, String> integrationKeys) {
        this.integrationKeys = new HashMap<>(integrationKeys);
    }

    public String getIntegrationKey(String name) {
        return integrationKeys.get(name);
    }
}
