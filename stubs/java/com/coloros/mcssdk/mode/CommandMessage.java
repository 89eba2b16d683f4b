// Stand-in for the ColorOS push SDK's command message (com.coloros.mcssdk.mode.CommandMessage).
package com.coloros.mcssdk.mode;

public class CommandMessage {
}
