/*
 * Empty abstract base class that declares no members.
 */
package com.lorbevia.im.mqtt.manager;

public abstract class MqttManagerBase {
}
