/* Stand-in for the mediation layer (the host program that loads adapters); not the real one. */
package com.igaworks.ssp;

public enum AdSize {
    BANNER_320x50,
    BANNER_320x100,
    BANNER_300x250
}
