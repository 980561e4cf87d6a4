/*
 * Carries a bind request, made up of the names to bind plus an optional gateway name and type and
 * an optional routing group, and converts it to and from a version-1 binary frame. Parsing is
 * delegated to BindRequestInputStream, whose BindRequestData is copied into this context field by
 * field. Writing builds a flags byte whose bits say which optional strings follow, then writes a
 * short count and the names. The flag constants here and in BindRequestInputStream must keep the
 * same values, because each side reads the other's bits.
 */
package com.brilabex.communications.common.contexts;

import com.brilabex.common.utils.EnhancedDataOutputStream;
import com.brilabex.common.utils.FastByteArrayInputStream;
import com.brilabex.common.utils.StringUtilities;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

@SuppressWarnings("serial")
public final class BindRequestContext extends RequestContext {
  /**
   * Names are written in list order. The HashSet overload copies into a new list, so the order
   * then follows the set's iteration order.
   */
  private List<String> _names = new ArrayList<>();
  private String gatewayName = null;
  private String gatewayType = null;
  private String routingGroup = null;
  //flags
  private static final byte HAS_GATEWAY = 1;
  private static final byte HAS_ROUTING_GROUP = 2;
  

  public BindRequestContext() {
  }

  public List<String> getNames() {
    return this._names;
  }

  public void setNames(List<String> names) {
    this._names = names;
  }

  public void setNames(HashSet<String> names) {
    this._names = new ArrayList<String>();
    _names.addAll(names);
  }

  public String getGatewayName() {
    return gatewayName;
  }

  public void setGatewayName(String value) {
    this.gatewayName = value;
  }

  public String getGatewayType() {
    return gatewayType;
  }

  public void setGatewayType(String value) {
    this.gatewayType = value;
  }

  @Override
  public void initializeFromBinary(byte[] message) throws Exception {
    BindRequestInputStream bis = new BindRequestInputStream(new FastByteArrayInputStream(message));
    BindRequestInputStream.BindRequestData brd = bis.readBindData();
    
    setMethod(brd.getMethod());
    setRequestId(brd.getRequestId());
    setEndpointId(brd.getEndpointId());
    setSessionId(brd.getSessionId());
    
    // The gateway fields are overwritten only when the flag was set, so a non-gateway frame keeps
    // any gateway name and type already on this context.
    if(brd.isGateway()) {
    	setGatewayName(brd.getGatewayName());
    	setGatewayType(brd.getGatewayType());
    }
        
    // The routing group read from the stream replaces this context's routing group.
    setRoutingGroup(brd.getRoutingGroup());
    setNames(brd.getNames());
    
    bis.close();
    
  }

  @Override
  public void writeBinary(EnhancedDataOutputStream dos) throws IOException {
    // Version 1
    dos.writeByte(1);

    dos.writeByte(getMethod().code());
    dos.writeInt(getRequestId());
    dos.writeInt(getEndpointId());
    dos.writeInt(getSessionId());

    // isMultipart
    dos.writeByte(0);

    // flags
    byte flags = 0;
    // The gateway bit needs both strings to be non-empty. With only a name set, neither string is
    // written and the reader sees no gateway.
    if (StringUtilities.isNonEmpty(this.gatewayName) && StringUtilities.isNonEmpty(this.gatewayType)){
    	flags |= HAS_GATEWAY;
    }
    if (StringUtilities.isNonEmpty(routingGroup)) {
    	flags |= HAS_ROUTING_GROUP;
    }
    dos.writeByte(flags);
    
    // Gateway
    if (StringUtilities.isNonEmpty(this.gatewayName) && StringUtilities.isNonEmpty(this.gatewayType)) {
      dos.writeUTF8(this.gatewayName);
      dos.writeUTF8(this.gatewayType);
    }
    // Routing Group
    if (StringUtilities.isNonEmpty(routingGroup)) {
    	dos.writeUTF8(routingGroup);
    }

    // Serialize Things & Thing Shapes
    int nNames = this._names.size();
    // The name count is written as a short, matching readShort on the reading side.
    dos.writeShort(nNames);

    for (String name : this._names) {
      dos.writeUTF8(name);
    }
  }

public String getRoutingGroup() {
	return routingGroup;
}

public void setRoutingGroup(String routingGroup) {
	this.routingGroup = routingGroup;
}
}
