// Stand-in for the AnyThink ad SDK: download-confirm details (the app only passes it along).
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
