/*
 * Holds a list of Event objects built by the nested Builder. The Builder either decodes each
 * stored note's third column as JSON or takes a ready list, and build hands that list to a new
 * DataBlock.
 */
package com.tamic.statinterface.stats.bean.body;

import android.text.TextUtils;

import com.tamic.statinterface.stats.bean.db.TcNote;
import com.tamic.statinterface.stats.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class DataBlock {

    private List<Event> event;

    public List<Event> getEvent() {
        return event;
    }

    @Override
    public String toString() {
        return "DataBlock{" +
                ", event=" + event +
                '}';
    }


    /**
     * Keeps the builder's list itself, not a copy.
     */
    private DataBlock(Builder builder) {
        event = builder.event;
    }


    public static final class Builder {
        private List<Event> event = new ArrayList<Event>();

        public Builder(List<TcNote> event) {
            for (int i = 0; i < event.size(); i++) {
                // Notes whose third column is null or empty are skipped, so three notes with one
                // blank give two events, in note order.
                if (!TextUtils.isEmpty(event.get(i).getThirdCloumn()))
                this.event.add(JsonUtil.parseObject(event.get(i).getThirdCloumn(), Event.class));
            }

        }

        public DataBlock build() {
            return new DataBlock(this);
        }


        /**
         * Replaces the whole list, discarding the events parsed by the constructor.
         */
        public Builder event(List<Event> val) {
            event = val;
            return this;
        }

    }
}
