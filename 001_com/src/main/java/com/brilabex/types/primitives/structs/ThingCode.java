/*
 * Identifies a thing by an integer domain id and a long instance id, both defaulting to 0. It
 * converts to and from a HashMap, a JSONObject, "domain:instance" text and a 12-byte binary form.
 * Ordering is by domain first and then by instance. equals and hashCode tolerate null fields,
 * while compare, isDefaultValue and writeToStream need both fields set.
 */
package com.brilabex.types.primitives.structs;

import com.brilabex.common.utils.EnhancedDataInputStream;
import com.brilabex.common.utils.EnhancedDataOutputStream;
import com.brilabex.common.utils.JSONUtilities;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

@BrilabexExtensionApiClass(since = { 7, 1 }, canInstantiate = true)
public class ThingCode {
    public static final String DOMAIN_ID = "domainId";
    public static final String INSTANCE_ID = "instanceId";

    private static final int DEFAULT_DOMAIN_ID = 0;
    private static final long DEFAULT_INSTANCE_ID = 0l;

    // Boxed fields can become null through the two-argument constructor, the setters or fromMap
    // with missing keys.
    private Integer domainId = DEFAULT_DOMAIN_ID;
    private Long instanceId = DEFAULT_INSTANCE_ID;


    /**
     * Empty constructor.
     */
    @BrilabexExtensionApiMethod(since = { 7, 1 })
    public ThingCode() {
    }

    @BrilabexExtensionApiMethod(since = { 7, 1 })
    public ThingCode(Integer domainId, Long instanceId) {
        this.domainId = domainId;
        this.instanceId = instanceId;
    }

    @BrilabexExtensionApiMethod(since = { 7, 1 })
    public Integer getDomainId() {
        return domainId;
    }

    @BrilabexExtensionApiMethod(since = { 7, 1 })
    public void setDomainId(Integer domainId) {
        this.domainId = domainId;
    }

    @BrilabexExtensionApiMethod(since = { 7, 1 })
    public Long getInstanceId() {
        return instanceId;
    }

    @BrilabexExtensionApiMethod(since = { 7, 1 })
    public void setInstanceId(Long instanceId) {
        this.instanceId = instanceId;
    }

    @BrilabexExtensionApiMethod(since = { 7, 1 })
    public int compareTo(Object value) {
        return compare(this, (ThingCode)value);
    }

    @BrilabexExtensionApiMethod(since = { 7, 1 })
    public int compare(ThingCode v1, ThingCode v2) {
        // Domain first, then instance: 1:99 sorts before 2:0. A null field throws
        // NullPointerException.
        int result = v1.getDomainId().compareTo(v2.getDomainId());
        if (result == 0) result = v1.getInstanceId().compareTo(v2.getInstanceId());
        return result;
    }

    @BrilabexExtensionApiMethod(since = { 7, 1 })
    public static ThingCode fromMap(HashMap<String, Object> props) {
        // Values are cast to exactly Integer and Long, so an Integer stored under instanceId
        // throws ClassCastException. Missing keys leave the fields null.
        return new ThingCode((Integer)props.get(DOMAIN_ID), (Long)props.get(INSTANCE_ID));
    }

    @BrilabexExtensionApiMethod(since = { 7, 1 })
    public static ThingCode fromJSON(JSONObject props) {
        // Missing or unreadable keys fall back to 0.
        return new ThingCode(props.optInt(DOMAIN_ID, DEFAULT_DOMAIN_ID), props.optLong(INSTANCE_ID, DEFAULT_INSTANCE_ID));
    }

    @BrilabexExtensionApiMethod(since = { 7, 1 })
    public HashMap<String, Object> toMap() {
        HashMap<String, Object> props = new HashMap<>();
        props.put(DOMAIN_ID, getDomainId());
        props.put(INSTANCE_ID, getInstanceId());
        return props;
    }

    @BrilabexExtensionApiMethod(since = { 7, 1 })
    public JSONObject toJSON() {
        JSONObject props = JSONUtilities.createJSON();
        try {
            props.put(DOMAIN_ID, getDomainId());
            props.put(INSTANCE_ID, getInstanceId());
        } catch (JSONException e) {
            // ignore
        }

        return props;
    }

    @Override
    @BrilabexExtensionApiMethod(since = { 7, 1 })
    public String toString() {
        StringBuilder thingCode = new StringBuilder();
        // Produces "domain:instance", for example "3:42", which fromString parses back.
        thingCode.append(domainId);
        thingCode.append(":");
        thingCode.append(instanceId);
        return thingCode.toString();
    }

    @BrilabexExtensionApiMethod(since = { 7, 1 })
    public boolean isDefaultValue() {
        // Autoboxed 0 and 0L are compared with equals, so the field types must match and a null
        // field throws.
        return domainId.equals(DEFAULT_DOMAIN_ID) && instanceId.equals(DEFAULT_INSTANCE_ID);
    }

    @BrilabexExtensionApiMethod(since = { 7, 1 })
    public static ThingCode fromString(String value) {
        ThingCode thingCode = new ThingCode();
        if (value != null) {
            // Both parts are trimmed, so " 3 : 42 " gives 3 and 42. Text without a colon throws
            // ArrayIndexOutOfBoundsException, parts after the second are ignored, and null input
            // returns 0:0.
            String[] sValues = value.split(":");
            thingCode.setDomainId(Integer.parseInt(sValues[0].trim()));
            thingCode.setInstanceId(Long.parseLong(sValues[1].trim()));
        }
        return thingCode;
    }

    public static ThingCode readFromStream(EnhancedDataInputStream dis) throws IOException {
        // Reads an int and then a long, 12 bytes in the same order writeToStream writes them.
        return new ThingCode(Integer.valueOf(dis.readInt()), Long.valueOf(dis.readLong()));
    }

    public void writeToStream(EnhancedDataOutputStream dos) throws IOException {
        dos.writeInt(getDomainId());
        dos.writeLong(getInstanceId());
    }

    @Override
    public boolean equals(Object obj ) {
        if (this == obj) return true;
        if (obj instanceof ThingCode) {
            ThingCode that = (ThingCode)obj;
            return ((this.domainId == null) ? (that.domainId == null) : this.domainId.equals(that.domainId)) && 
                     ((this.instanceId == null) ? (that.instanceId == null) : this.instanceId.equals(that.instanceId));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hash = 0x12DD561; // 0001 0010 1101 1101 0101 0110 0001
        if (this.domainId != null) hash ^= this.domainId.hashCode();
        if (this.instanceId != null) {
            // Bit-reverses the low 32 bits of instanceId and rotates the high 32 bits by 16, so
            // both halves affect the hash. For instanceId 1, the low half adds 0x80000000 and the
            // high half adds 0.
            hash ^= Integer.reverse(this.instanceId.intValue());
            hash ^= Integer.rotateLeft((int)(this.instanceId >>> 32), 16);
        }
        return hash;
    }

}
