// Stand-in for the Baidu TTS SDK (com.baidu.tts.client), which no registry here serves: only the members this
// app calls.
package com.baidu.tts.client;

public enum TtsMode {
    ONLINE,
    MIX
}
