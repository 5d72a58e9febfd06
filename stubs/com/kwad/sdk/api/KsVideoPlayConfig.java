// Stand-in for the Kuaishou (kwad) ad SDK's KsVideoPlayConfig; callers pass null.
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
}
