/* Stand-in for play-services-fitness (not served by any registry): only the members this app calls. No Google Fit service is reachable through it. */
package com.google.android.gms.fitness;

import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The data types and access (read/write) a Google sign-in asks for. */
public final class FitnessOptions implements GoogleSignInOptionsExtension {
    public static final int ACCESS_READ = 0;
    public static final int ACCESS_WRITE = 1;

    private final Map<String, Integer> access;

    private FitnessOptions(Map<String, Integer> access) {
        this.access = access;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public int getExtensionType() {
        return FITNESS;
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Integer> e : access.entrySet()) bundle.putInt(e.getKey(), e.getValue());
        return bundle;
    }

    /** One scope per data type and access, e.g. ".../fitness.com.google.step_count.delta.write". */
    @Override
    public List<Scope> getImpliedScopes() {
        List<Scope> scopes = new ArrayList<>();
        for (Map.Entry<String, Integer> e : access.entrySet()) {
            String suffix = e.getValue() == ACCESS_WRITE ? ".write" : ".read";
            scopes.add(new Scope("https://www.googleapis.com/auth/fitness." + e.getKey() + suffix));
        }
        return scopes;
    }

    public static final class Builder {
        private final Map<String, Integer> access = new LinkedHashMap<>();

        public Builder addDataType(DataType dataType, int accessType) {
            Integer old = access.get(dataType.getName());
            access.put(dataType.getName(), old == null ? accessType : Math.max(old, accessType));
            return this;
        }

        public FitnessOptions build() {
            return new FitnessOptions(new LinkedHashMap<>(access));
        }
    }
}
