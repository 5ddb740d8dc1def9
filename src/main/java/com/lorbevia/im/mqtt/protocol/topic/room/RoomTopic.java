/*
 * Module segment "room", shared by this package's room topic classes.
 */
package com.lorbevia.im.mqtt.protocol.topic.room;

interface RoomTopic {
    String MODULE = "room";
}
