/* Stand-in for the mediation layer (the host program that loads adapters); not the real one. */
package com.igaworks.ssp;

public interface SdkInitListener {
    void onInitializationFinished();
}
