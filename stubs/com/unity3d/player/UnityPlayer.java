// Stand-in for Unity's player (com.unity3d.player.UnityPlayer), the host engine, which isn't rebuilt here.
package com.unity3d.player;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnityPlayer {
    public static Activity currentActivity;

    /** What the game would receive: {gameObject, method, message} per message, in order. */
    public static final List<String[]> received = Collections.synchronizedList(new ArrayList<>());

    public static void UnitySendMessage(String gameObject, String method, String message) {
        received.add(new String[]{gameObject, method, message});
        System.out.println("UnitySendMessage " + gameObject + "." + method + ": " + message);
    }
}
