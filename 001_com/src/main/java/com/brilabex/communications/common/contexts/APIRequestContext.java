/*
 * Holds one API request aimed at an entity, a characteristic and a target, and turns it into a
 * FunctionType such as READ, LIST or INVOKE. A request comes in either as a binary frame through
 * initializeFromBinary or as a URI path through the deprecated initializeFromURI. Both paths end
 * in initialize, which stores the fields and picks the function type from the method and from
 * which parts of the address are present. writeBinary emits the same frame layout that
 * initializeFromBinary reads, so the two must change together. The other methods read typed
 * parameters, headers and content from the stored values, returning null or a caller default when
 * a value is missing or cannot be converted.
 */
package com.brilabex.communications.common.contexts;

import com.brilabex.common.RESTAPIConstants;
import com.brilabex.common.RESTAPIConstants.Characteristic;
import com.brilabex.common.RESTAPIConstants.FunctionType;
import com.brilabex.common.RESTAPIConstants.Method;
import com.brilabex.common.exceptions.InvalidRequestException;
import com.brilabex.common.utils.EnhancedDataInputStream;
import com.brilabex.common.utils.EnhancedDataOutputStream;
import com.brilabex.common.utils.FastByteArrayInputStream;
import com.brilabex.common.utils.StringUtilities;
import com.brilabex.common.utils.XMLUtilities;
import com.brilabex.metadata.DataShapeDefinition;
import com.brilabex.relationships.RelationshipTypes;
import com.brilabex.relationships.RelationshipTypes.BrilabexEntityTypes;
import com.brilabex.types.BaseTypes;
import com.brilabex.types.InfoTable;
import com.brilabex.types.collections.ValueCollection;
import com.brilabex.types.primitives.IPrimitiveType;
import com.brilabex.types.primitives.StringPrimitive;

import java.net.URLDecoder;
import java.util.Map;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class APIRequestContext extends RequestContext {
  private static Logger logger = LoggerFactory.getLogger(APIRequestContext.class);
  /**
   * Entity fields start at Unknown or empty values; the parse methods and initialize overwrite
   * them.
   */
  private BrilabexEntityTypes _entityType = BrilabexEntityTypes.Unknown;
  private String _entityName = "";
  private Characteristic _characteristic = Characteristic.Unknown;
  private String _target = "";
  /**
   * Raw text of the entity type segment as parsed by parseEntityType; unlike _entityType it keeps
   * a name that no enum constant matched.
   */
  private String _entityTypeName = "";
  /**
   * Raw text of the characteristic segment as parsed by parseCharacteristic, kept even when the
   * enum falls back to Custom.
   */
  private String _characteristicName = "";
  /**
   * initialize replaces both collections with the caller's own objects by reference, so later
   * changes the caller makes to them show up here.
   */
  private ValueCollection _headers = new ValueCollection();
  private ValueCollection _parameters = new ValueCollection();
  /**
   * Null means the request carries no content; hasContent and every content accessor test this.
   */
  private IPrimitiveType _content = null;
  /**
   * Only stored and returned by the accessors below; writeBinary does not send it.
   */
  private Boolean _forceWrites = false;
  /**
   * Stays NONE until initialize or the "/Brilabex/Home" POST case sets it; initialize also leaves
   * it unchanged for a named entity with a target when the method is none of GET, PUT, POST or
   * DELETE.
   */
  private FunctionType _functionType = FunctionType.NONE;

  /*
   * INITIALIZATION MEMBERS
   */
  @Override
  public void initializeFromBinary(byte[] message) throws Exception {
    // Frame layout, read in this order: version byte, method code byte, request, endpoint and
    // session ids as ints, multipart byte, entity type code byte, entity name, characteristic code
    // byte, target, header count byte, header name/value pairs, then the parameters as one typed
    // primitive. writeBinary writes the same order.
    EnhancedDataInputStream dis = new EnhancedDataInputStream(new FastByteArrayInputStream(message));

    // Only version 1 is accepted; each early throw in this method closes the stream first so it is
    // not left open.
    byte version = dis.readByte();
    if (version != 1) {
      dis.close();
      throw new InvalidRequestException("Invalid Protocol Version [" + version + "]",
          RESTAPIConstants.StatusCode.STATUS_INVALID_PROTOCOL_VERSION);
    }

    Method method = Method.fromCode(dis.readByte());
    // The ids are set on the context right away, so they are already stored if a later check in
    // this method throws.
    setRequestId(dis.readInt());
    setEndpointId(dis.readInt());
    setSessionId(dis.readInt());

    byte isMultipart = dis.readByte();

    // Only single-part frames are accepted; any nonzero flag byte is rejected with a plain
    // Exception rather than an InvalidRequestException with a status code.
    if (isMultipart != 0) {
      dis.close();
      throw new Exception("Context Cannot Accept Multipart Messages");
    }

    byte entityTypeCode = dis.readByte();
    BrilabexEntityTypes entityType;
    // A code that the enum cannot decode becomes an InvalidRequestException with
    // STATUS_NOT_ACCEPTABLE that quotes the raw byte; the characteristic code below is handled the
    // same way.
    try {
      entityType = BrilabexEntityTypes.fromCode(entityTypeCode);
    } catch (Exception eDecode) {
      dis.close();
      throw new InvalidRequestException("Invalid Entity Type Code Received : [" + entityTypeCode + "]",
          RESTAPIConstants.StatusCode.STATUS_NOT_ACCEPTABLE);
    }

    String entityName = dis.readUTF8();
    byte characteristicCode = dis.readByte();
    Characteristic characteristic;
    try {
      characteristic = Characteristic.fromCode(characteristicCode);
    } catch (Exception eDecode) {
      dis.close();
      throw new InvalidRequestException("Invalid Characteristic Code Received : [" + characteristicCode + "]",
          RESTAPIConstants.StatusCode.STATUS_NOT_ACCEPTABLE);
    }

    String target = dis.readUTF8();

    ValueCollection vcHeaders = new ValueCollection();

    // Read in the count of header/value pairs
    byte headerCount = dis.readByte();
    // headerCount is a signed byte, so this loop reads at most 127 pairs and a negative count
    // reads none. Every value is stored as a StringPrimitive, whatever type it had before it was
    // sent.
    int header = 0;
    for (header = 0; header < headerCount; header++) {
      // Read in the header/parameter data
      String headerName = dis.readUTF8();
      String headerValue = dis.readUTF8();
      vcHeaders.put(headerName, new StringPrimitive(headerValue));
    }

    ValueCollection vcParameters = new ValueCollection();
    // Parameters arrive as an InfoTable and only its first row becomes the parameter map; a read
    // or conversion failure, a null table or a table with no rows leaves vcParameters empty
    // instead of failing the request.
    try {
      InfoTable itParameters =
          (InfoTable) BaseTypes.ConvertToObject(BaseTypes.ReadPrimitiveFromStream(dis), BaseTypes.INFOTABLE);
      if (itParameters != null && itParameters.getRowCount().intValue() > 0) vcParameters = itParameters.getFirstRow();
    } catch (Exception e) {
      // unreadable parameters leave the collection empty
    }

    dis.close();

    // now get the content param
    IPrimitiveType contentParam = vcParameters.getPrimitive("_content_");
    // Content is not a separate field of the frame: it comes only from the parameter named
    // _content_, which also stays in the parameter map. initialize may still throw here for a
    // method that does not fit the entity, name and target combination.
    initialize(entityType, entityName, characteristic, target, method, vcParameters, vcHeaders, contentParam);

    // The trace text is built only when trace logging is on, and it reads headers and parameters
    // back through the getters after initialize has stored them.
    if (logger.isTraceEnabled()) {
      StringBuilder buffer = new StringBuilder();

      byte bincode = getType();

      buffer.append("Recv'd Msg <<<<<<<<<\n");
      buffer.append("======APIRequestContext initializeFromBinary======\n");
      buffer.append("\tMessage Details:\n");
      buffer.append("\tVersion: " + version + "\n");
      if (method != null) {
        buffer.append("\tMethod/Code: " + String.format("0x%02X", bincode) + " (" + method.name() + ")\n");
      } else {
        buffer.append("\tMethod/Code: " + this.getType() + " (NULL)" + "\n");
      }
      buffer.append("\tRequestID: " + this.getRequestId() + "\n");
      buffer.append("\tEndpointID: " + this.getEndpointId() + "\n");
      buffer.append("\tSessionID: " + this.getSessionId() + "\n");
      buffer.append("\tMultipart: " + isMultipart + "\n");

      ValueCollection headers = this.getHeaders();
      ValueCollection parameters = this.getParameters();

      buffer.append("\tHeaders\n");
      if (headers == null)
        buffer.append("\t\tNULL\n");
      else if (headers.isEmpty())
        buffer.append("\t\tEMPTY\n");
      else {
        for (Map.Entry<String, IPrimitiveType> thisHeader : headers.entrySet()) {
          buffer.append("\t\t" + thisHeader.getKey() + ": " + thisHeader.getValue().getStringValue() + "\n");
        }
        buffer.append("\n");
      }

      buffer.append("\tParameters\n");
      if (parameters == null)
        buffer.append("\t\tNULL\n");
      else if (parameters.isEmpty())
        buffer.append("\t\tEMPTY\n");
      else {
        for (Map.Entry<String, IPrimitiveType> parameter : parameters.entrySet()) {
          buffer.append("\t\t" + parameter.getKey() + ": " + parameter.getValue().getStringValue() + "\n");
        }
        buffer.append("\n");
      }
      logger.trace(buffer.toString());
    }
  }

  @Deprecated
  public void initializeFromURI(String uri, String method, ValueCollection requestParameters,
      ValueCollection requestHeaders, IPrimitiveType content) throws Exception {
    // The text method is mapped to a Method by RESTAPIConstants.getMethod and then handled by the
    // Method overload below.
    initializeFromURI(uri, RESTAPIConstants.getMethod(method), requestParameters, requestHeaders, content);
  }

  @Deprecated
  public void initializeFromURI(String uri, Method method, ValueCollection requestParameters,
      ValueCollection requestHeaders, IPrimitiveType content) throws Exception {
    RelationshipTypes.BrilabexEntityTypes entityType;
    String entityName = "";
    Characteristic characteristic;
    String target = "";

    // When uri fails isNonEmpty the method returns without setting any field and without throwing.
    if (StringUtilities.isNonEmpty(uri)) {
      // split the request URI
      String[] sRequestInfo = RESTAPIConstants.splitURI(uri);

      // POST to "/Brilabex/Home" (any case) only sets the function type to LIST. Initialize is
      // not called, so the method, entity fields, parameters and headers are not taken from this
      // request.
      if (uri.equalsIgnoreCase("/Brilabex/Home") && method == Method.POST) {
        _functionType = FunctionType.LIST;
      } else {
        // determine the entity type
        entityType = RelationshipTypes.BrilabexEntityTypes.Unknown;
        entityName = "";
        characteristic = Characteristic.Unknown;
        target = "";

        // Segments from splitURI are read by index: 2 is the entity type, 3 the entity name, 4 the
        // characteristic and 5 the target; fewer than three segments are rejected. Each segment is
        // URL-decoded as UTF-8 before use, so a name segment "Pump%201" becomes "Pump 1".
        switch (sRequestInfo.length) {
          case 0:
          case 1:
          case 2:
            // Invalid request
            throw new InvalidRequestException(
                "Invalid API Request: url [" + uri + "] method [" + this.getMethod() + "]",
                RESTAPIConstants.StatusCode.STATUS_METHOD_NOT_ALLOWED);
          case 3:
            entityType = parseEntityType(URLDecoder.decode(sRequestInfo[2], "UTF-8"));
            break;
          case 4:
            entityType = parseEntityType(URLDecoder.decode(sRequestInfo[2], "UTF-8"));
            entityName = URLDecoder.decode(sRequestInfo[3], "UTF-8");
            break;
          case 5:
            entityType = parseEntityType(URLDecoder.decode(sRequestInfo[2], "UTF-8"));
            entityName = URLDecoder.decode(sRequestInfo[3], "UTF-8");

            // determine the entity action
            characteristic = parseCharacteristic(URLDecoder.decode(sRequestInfo[4], "UTF-8"));
            break;
          // Six or more segments fill all four parts; any segment after index 5 is ignored.
          default:
            entityType = parseEntityType(URLDecoder.decode(sRequestInfo[2], "UTF-8"));
            entityName = URLDecoder.decode(sRequestInfo[3], "UTF-8");

            // determine the entity action
            characteristic = parseCharacteristic(URLDecoder.decode(sRequestInfo[4], "UTF-8"));

            // determine the action target
            target = URLDecoder.decode(sRequestInfo[5], "UTF-8");
            break;
        }

        // By this point the parse methods have already set the raw type and characteristic names,
        // so those hold the request's text even if initialize throws.
        initialize(entityType, entityName, characteristic, target, method, requestParameters, requestHeaders, content);
      }
    }
  }

  /*
   * uri related methods
   */

  public String toURI() {
    // Builds the path from the stored fields, using the enum names rather than the raw parsed
    // names.
    return toURI(_entityType, _entityName, _characteristic, _target);
  }

  /**
   * Returns the URI string for a given entity with specified target as well as the entity name.
   * 
   * @param entityType the entity type
   * @param entityName the entity name
   * @param characteristic the entity characteristic
   * @param target the entity target
   * @return target URI
   */
  public String toURI(BrilabexEntityTypes entityType, String entityName, Characteristic characteristic, String target) {
    // Each part is appended only when the parts before it are present: a characteristic needs a
    // non-empty name, and a target needs a characteristic other than Unknown. With entity type T,
    // name "Pump1", Services and "Start" the result is "/T/Pump1/Services/Start/"; with Unknown in
    // place of Services it is "/T/Pump1/". Parts are appended as given, without URL encoding, and
    // every part ends with a slash.
    StringBuilder sbURL = new StringBuilder();

    sbURL.append("/");
    sbURL.append(entityType.name());
    sbURL.append("/");

    if (StringUtilities.isNonEmpty(entityName)) {
      sbURL.append(entityName);
      sbURL.append("/");

      if (characteristic != Characteristic.Unknown) {
        sbURL.append(characteristic.name());
        sbURL.append("/");

        if (StringUtilities.isNonEmpty(target)) {
          sbURL.append(target);
          sbURL.append("/");
        }
      }
    }

    return sbURL.toString();
  }

  /**
   * Initialize API Request Context using specific request attributes.
   * 
   * @param entityType the entity type
   * @param entityName the entity name
   * @param characteristic the entity action
   * @param target the entity target
   * @param method the request method
   * @param requestParameters the request parameters
   * @param requestHeaders the request headers
   * @param content the request content
   */
  public void initialize(BrilabexEntityTypes entityType, String entityName, Characteristic characteristic,
      String target, Method method, ValueCollection requestParameters, ValueCollection requestHeaders,
      IPrimitiveType content) throws Exception {
    // Initialize internal properties
    this.setMethod(method);
    // The fields are stored before validation, so the toURI call in each exception message
    // describes the rejected request; after a throw the context keeps these new values together
    // with the previous function type.
    _entityType = entityType;
    _entityName = entityName;
    _characteristic = characteristic;
    _target = target;
    _parameters = requestParameters;
    _headers = requestHeaders;
    _content = content;

    // determine the entity action
    if (StringUtilities.isNonEmpty(entityName)) {
      // Named entity with no characteristic or with Content: GET gives READ, PUT gives UPDATE,
      // DELETE gives DELETE, and any other method is rejected with STATUS_METHOD_NOT_ALLOWED.
      if (characteristic == Characteristic.Unknown || characteristic == Characteristic.Content) {
        if (this.getMethod() == Method.GET) {
          _functionType = FunctionType.READ;
        } else if (this.getMethod() == Method.PUT) {
          _functionType = FunctionType.UPDATE;
        } else if (this.getMethod() == Method.DELETE) {
          _functionType = FunctionType.DELETE;
        } else {
          // Invalid request
          throw new InvalidRequestException(
              "Invalid API Request: url [" + this.toURI() + "] method [" + this.getMethod() + "]",
              RESTAPIConstants.StatusCode.STATUS_METHOD_NOT_ALLOWED);
        }
      } else {
        // Named entity with a characteristic and a target: GET gives QUERY, POST gives INVOKE,
        // DELETE gives DELETE. For example name "Pump1", characteristic Properties, target "Speed"
        // with PUT gives WRITE, while the same request with Services gives INVOKE. This branch has
        // no final else, so any other method throws nothing and keeps the previous function type.
        if (StringUtilities.isNonEmpty(target)) {
          if (this.getMethod() == Method.GET) {
            _functionType = FunctionType.QUERY;
          } else if (this.getMethod() == Method.PUT) {
            if (_characteristic == Characteristic.Services)
              _functionType = FunctionType.INVOKE;
            else
              _functionType = FunctionType.WRITE;
          } else if (this.getMethod() == Method.POST) {
            _functionType = FunctionType.INVOKE;
          } else if (this.getMethod() == Method.DELETE) {
            _functionType = FunctionType.DELETE;
          }
        } else {
          // A characteristic without a target only supports GET, which gives LIST; every other
          // method is rejected.
          if (this.getMethod() == Method.GET) {
            _functionType = FunctionType.LIST;
          } else {
            // Invalid request
            throw new InvalidRequestException(
                "Invalid API Request: url [" + this.toURI() + "] method [" + this.getMethod() + "]",
                RESTAPIConstants.StatusCode.STATUS_METHOD_NOT_ALLOWED);
          }
        }
      }
    } else {
      // No entity name: GET gives LIST and PUT gives CREATE; every other method is rejected.
      if (this.getMethod() == Method.GET) {
        _functionType = FunctionType.LIST;
      } else if (this.getMethod() == Method.PUT) {
        _functionType = FunctionType.CREATE;
      } else {
        // Invalid request
        throw new InvalidRequestException(
            "Invalid API Request: url [" + this.toURI() + "] method [" + this.getMethod() + "]",
            RESTAPIConstants.StatusCode.STATUS_METHOD_NOT_ALLOWED);
      }
    }
  }

  /**
   * valueOf needs the exact, case-sensitive constant name; a mismatch or a null value throws
   * inside the try and yields Unknown, while the raw text is still kept in entityTypeName.
   */
  public BrilabexEntityTypes parseEntityType(String value) throws Exception {
    BrilabexEntityTypes entityType ;

    try {
      entityType  =BrilabexEntityTypes.valueOf(value);
      setEntityTypeName(entityType.name());
    } catch (Exception eDecode) {
      entityType = BrilabexEntityTypes.Unknown;
	  setEntityTypeName(value);
    }
    return entityType;
  }

  /**
   * Works like parseEntityType, except that an unmatched name becomes Custom instead of Unknown,
   * so a custom segment reaches initialize as a characteristic with a target-dependent function
   * type.
   */
  public Characteristic parseCharacteristic(String value) throws Exception {
    Characteristic characteristic ;
    try {
      characteristic = Characteristic.valueOf(value);
      setCharacteristicName(characteristic.name());
    } catch (Exception ex) {
      characteristic = Characteristic.Custom;
      setCharacteristicName(value);
    }
    return characteristic;
  }

  /*
   * PROPERTIES
   */
  public String getEntityTypeName() {
    return _entityTypeName;
  }

  public void setEntityTypeName(String value) {
    this._entityTypeName = value;
  }

  public String getCharacteristicName() {
    return _characteristicName;
  }

  public void setCharacteristicName(String value) {
    this._characteristicName = value;
  }


  public BrilabexEntityTypes getEntityType() {
    return _entityType;
  }

  public void setEntityType(BrilabexEntityTypes value) {
    this._entityType = value;
  }

  /**
   * Returns the stored name passed through StringUtilities.decodeString; setEntityName stores its
   * input unchanged, and writeBinary and toString both go through this getter.
   */
  public String getEntityName() {
    return StringUtilities.decodeString(_entityName, false);
  }

  public void setEntityName(String value) {
    this._entityName = value;
  }

  public Characteristic getCharacteristic() {
    return _characteristic;
  }

  public void setCharacteristic(Characteristic value) {
    this._characteristic = value;
  }


  public String getTarget() {
    return _target;
  }

  public void setTarget(String value) {
    this._target = value;
  }

  public FunctionType getFunctionType() {
    return _functionType;
  }

  /*
   * CONTENT PROPERTIES
   */
  public IPrimitiveType getContent() {
    return _content;
  }

  public void setContent(IPrimitiveType value) {
    this._content = value;
  }

  public boolean hasContent() {
    // Content counts as present whenever the field is non-null, whatever its base type.
    return _content != null;
  }

  public BaseTypes getContentType() {
    // Returns NOTHING when there is no content, so callers can compare the type without a null
    // check.
    if (hasContent())
      return getContent().getBaseType();
    else
      return BaseTypes.NOTHING;
  }

  public Document getXMLInput() {
    // Each typed content getter casts the stored value only when the base type matches, and
    // returns null otherwise or when there is no content.
    if (hasContent() && getContentType() == BaseTypes.XML) {
      return (Document) getContent().getValue();
    } else {
      return null;
    }
  }

  public JSONObject getJSONInput() {
    if (hasContent() && getContentType() == BaseTypes.JSON) {
      return (JSONObject) getContent().getValue();
    } else {
      return null;
    }
  }

  public byte[] getBinaryContent() {
    // IMAGE and BLOB content are both returned as the raw byte array.
    if (hasContent() && (getContentType() == BaseTypes.IMAGE || getContentType() == BaseTypes.BLOB)) {
      return (byte[]) getContent().getValue();
    } else {
      return null;
    }
  }

  /*
   * PARAMETER PROPERTIES
   */
  public ValueCollection getParameters() {
    return _parameters;
  }

  public void setParameters(ValueCollection parameters) {
    _parameters = parameters;
  }

  public IPrimitiveType getParameter(String name) {
    // After initializeFromBinary the map also holds the _content_ entry, so it can be looked up
    // here too.
    return getParameters().get(name);
  }

  public boolean hasJsonContentParameter() {
    // True only when _content_ is the sole parameter: a map with just _content_ gives true, and
    // one with _content_ and "x" gives false.
    return (getParameters().has("_content_") && getParameters().size() == 1);
  }

  /**
   * A failed conversion returns null, the same as a missing name, so the caller cannot tell the
   * two cases apart.
   */
  public IPrimitiveType getTypedParameter(String name, BaseTypes baseType) throws Exception {
    IPrimitiveType rawValue = getParameter(name);
    if (rawValue != null) {
      try {
        return BaseTypes.ConvertToPrimitive(rawValue, baseType);
      } catch (Exception e) {
        return null;
      }
    } else {
      return null;
    }
  }

  public java.lang.Boolean getBooleanParameter(String name) {
    // A missing or unconvertible value gives false, unlike the one-argument integer, double and
    // string getters, which default to null.
    return getBooleanParameter(name, false);
  }

  /**
   * The caller's default covers a missing name and any conversion or cast failure; a null produced
   * by the conversion itself is returned as it is.
   */
  public java.lang.Boolean getBooleanParameter(String name, java.lang.Boolean defaultValue) {
    java.lang.Object rawValue = getParameter(name);
    if (rawValue != null) {
      try {
        java.lang.Boolean bValue = (java.lang.Boolean) BaseTypes.ConvertToObject(rawValue, BaseTypes.BOOLEAN);
        return bValue;
      } catch (Exception e) {
        return defaultValue;
      }
    } else {
      return defaultValue;
    }
  }

  public java.lang.Integer getIntegerParameter(String name) {
    return getIntegerParameter(name, null);
  }

  public java.lang.Integer getIntegerParameter(String name, java.lang.Integer defaultValue) {
    java.lang.Object rawValue = getParameter(name);
    if (rawValue != null) {
      try {
        return (java.lang.Integer) BaseTypes.ConvertToObject(rawValue, BaseTypes.INTEGER);
      } catch (Exception e) {
        return defaultValue;
      }
    } else {
      return defaultValue;
    }
  }

  public Double getDoubleParameter(String name) {
    return getDoubleParameter(name, null);
  }

  public Double getDoubleParameter(String name, Double defaultValue) {
    java.lang.Object rawValue = getParameter(name);
    if (rawValue != null) {
      // The converted object is cast to Double, so a NUMBER conversion of another class throws
      // ClassCastException inside the try and falls back to the default; the other typed getters
      // cast the same way.
      try {
        return (java.lang.Double) BaseTypes.ConvertToObject(rawValue, BaseTypes.NUMBER);
      } catch (Exception e) {
        return defaultValue;
      }
    } else {
      return defaultValue;
    }
  }

  public java.lang.String getStringParameter(java.lang.String name) {
    return getStringParameter(name, null);
  }

  public java.lang.String getStringParameter(java.lang.String name, java.lang.String defaultValue) {
    java.lang.Object rawValue = getParameter(name);
    if (rawValue != null) {
      try {
        return (java.lang.String) BaseTypes.ConvertToObject(rawValue, BaseTypes.STRING);
      } catch (Exception e) {
        return defaultValue;
      }
    } else {
      return defaultValue;
    }
  }

  public boolean hasParameter(String name) {
    // Tests only for the key, so a parameter that is present can still make a typed getter return
    // its default when it does not convert.
    return getParameters().containsKey(name);
  }

  /**
   * There is no one-argument overload for long values, so the caller always supplies the default.
   */
  public java.lang.Long getLongParameter(java.lang.String name, java.lang.Long defaultValue) {
    java.lang.Object rawValue = getParameter(name);
    if (rawValue != null) {
      try {
        return (java.lang.Long) BaseTypes.ConvertToObject(rawValue, BaseTypes.LONG);
      } catch (Exception e) {
        return defaultValue;
      }
    } else
      return defaultValue;
  }

  public java.lang.Object getContentParameter(java.lang.String name) {
    // JSON content gives the raw value from opt, which is null for an absent key; XML content
    // gives the child element with that tag under the document root; any other content type,
    // INFOTABLE included, gives null.
    if (hasContent()) {
      if (getContentType() == BaseTypes.JSON) {
        return ((JSONObject) _content.getValue()).opt(name);
      } else if (getContentType() == BaseTypes.XML) {
        return XMLUtilities.getChildElementByTagName(((Document) _content.getValue()).getDocumentElement(), name);
      }
    }

    return null;
  }

  public IPrimitiveType getTypedContentParameter(java.lang.String name, BaseTypes baseType) throws Exception {
    java.lang.Object data = getContentParameter(name);
    // The converter is chosen by the runtime class of the looked-up value: an XML Element, an
    // IPrimitiveType, or any other object such as a JSON value. Unlike getTypedParameter,
    // conversion errors are not caught here.
    if (data != null) {
      if (data instanceof Element)
        return BaseTypes.ConvertXMLToPrimitive((Element) data, baseType);
      else if (data instanceof IPrimitiveType)
        return BaseTypes.ConvertToPrimitive((IPrimitiveType) data, baseType);
      else
        return BaseTypes.ConvertToPrimitive(data, baseType);
    } else {
      return null;
    }
  }

  /*
   * HEADER PROPERTIES
   */
  public ValueCollection getHeaders() {
    return _headers;
  }

  public void setHeaders(ValueCollection values) {
    _headers = values;
  }

  public IPrimitiveType getHeader(String name) {
    // Reads _headers directly; after initializeFromBinary every value is a StringPrimitive, so the
    // typed header getters always convert from text.
    return _headers.get(name);
  }

  /**
   * The header getters follow the same null and default rules as the matching parameter getters.
   */
  public IPrimitiveType getTypedHeader(String name, BaseTypes baseType) {
    IPrimitiveType rawValue = getHeader(name);
    if (rawValue != null) {
      try {
        return BaseTypes.ConvertToPrimitive(rawValue, baseType);
      } catch (Exception e) {
        return null;
      }
    } else {
      return null;
    }
  }

  public java.lang.Boolean getBooleanHeader(String name) {
    // Like getBooleanParameter, a missing or unconvertible header gives false, while the
    // one-argument integer, double and string forms give null.
    return getBooleanHeader(name, false);
  }

  public java.lang.Boolean getBooleanHeader(String name, java.lang.Boolean defaultValue) {
    java.lang.Object rawValue = getHeader(name);
    if (rawValue != null) {
      try {
        java.lang.Boolean bValue = (java.lang.Boolean) BaseTypes.ConvertToObject(rawValue, BaseTypes.BOOLEAN);
        return bValue;
      } catch (Exception e) {
        return defaultValue;
      }
    } else {
      return defaultValue;
    }
  }

  public java.lang.Integer getIntegerHeader(String name) {
    return getIntegerHeader(name, null);
  }

  public java.lang.Integer getIntegerHeader(String name, java.lang.Integer defaultValue) {
    java.lang.Object rawValue = getHeader(name);
    if (rawValue != null) {
      try {
        return (java.lang.Integer) BaseTypes.ConvertToObject(rawValue, BaseTypes.INTEGER);
      } catch (Exception e) {
        return defaultValue;
      }
    } else {
      return defaultValue;
    }
  }

  public Double getDoubleHeader(String name) {
    return getDoubleHeader(name, null);
  }

  public Double getDoubleHeader(String name, Double defaultValue) {
    java.lang.Object rawValue = getHeader(name);
    if (rawValue != null) {
      try {
        return (java.lang.Double) BaseTypes.ConvertToObject(rawValue, BaseTypes.NUMBER);
      } catch (Exception e) {
        return defaultValue;
      }
    } else {
      return defaultValue;
    }
  }

  public java.lang.String getStringHeader(java.lang.String name) {
    return getStringHeader(name, null);
  }

  public java.lang.String getStringHeader(java.lang.String name, java.lang.String defaultValue) {
    java.lang.Object rawValue = getHeader(name);
    if (rawValue != null) {
      try {
        return (java.lang.String) BaseTypes.ConvertToObject(rawValue, BaseTypes.STRING);
      } catch (Exception e) {
        return defaultValue;
      }
    } else {
      return defaultValue;
    }
  }

  public boolean hasHeader(String name) {
    return getHeaders().containsKey(name);
  }

  public java.lang.Long getLongHeader(java.lang.String name, java.lang.Long defaultValue) {
    java.lang.Object rawValue = getHeader(name);
    if (rawValue != null) {
      try {
        return (java.lang.Long) BaseTypes.ConvertToObject(rawValue, BaseTypes.LONG);
      } catch (Exception e) {
        return defaultValue;
      }
    } else
      return defaultValue;
  }

  public void setForceWrites(boolean value) {
    _forceWrites = value;
  }

  public Boolean isForceWrites() {
    return _forceWrites;
  }

  /*
   * WRITE MEMBERS
   */
  @Override
  public void writeBinary(EnhancedDataOutputStream dos) throws Exception {
    // write version
    dos.writeByte((byte) 1);
    // write method
    dos.writeByte(this.getMethod().code());
    // write request id
    dos.writeInt(this.getRequestId());
    // write endpoint id
    dos.writeInt(this.getEndpointId());
    // write session id
    dos.writeInt(this.getSessionId());
    // write multipart
    dos.writeByte((byte) 0x00); // not multi-part
    // write entity type
    dos.writeByte(getEntityType().code());
    // write entity name
    dos.writeUTF8(getEntityName());
    // write characteristic
    dos.writeByte(getCharacteristic().code());
    // write target
    dos.writeUTF8(getTarget());
    // write header count
    dos.writeByte((byte) getHeaders().size());
    // write headers
    for (String headerName : getHeaders().keySet()) {
      // The count written just before this loop is size() cast to a byte. Header values go out as
      // text through getStringValue, which matches the reader rebuilding each one as a
      // StringPrimitive.
      dos.writeUTF8(headerName);
      dos.writeUTF8(getHeader(headerName).getStringValue());
    }
    // write parameters, if we have any
    if (getParameters().size() > 0) {
      // Parameters are written as a type code followed by the table, the shape that
      // BaseTypes.ReadPrimitiveFromStream reads on the other side; an empty collection is sent as
      // the NOTHING code alone. Content has no field of its own and only crosses the wire as the
      // _content_ parameter.
      dos.writeByte(BaseTypes.INFOTABLE.code());
      getParameters().toInfoTable().writeToStream(dos);
    } else {
      dos.writeByte(BaseTypes.NOTHING.code());
    }
    // Flushes before the trace block so the frame reaches the underlying stream whether or not
    // trace logging runs.
    dos.flush();

    // Built only when trace logging is on, in the same layout as the block in
    // initializeFromBinary.
    if (logger.isTraceEnabled()) {
      byte bincode = getType();

      Method method = Method.fromCode(bincode);
      StringBuilder buffer = new StringBuilder();

      buffer.append("Sending Msg <<<<<<<<<\n");
      buffer.append("======APIRequestContext writeBinary======\n");
      buffer.append("\tMessage Details:\n");
      buffer.append("\tVersion: 1\n");
      if (method != null) {
        buffer.append("\tMethod/Code: " + String.format("0x%02X", bincode) + " (" + method.name() + ")\n");
      } else {
        buffer.append("\tMethod/Code: " + bincode + " (NULL)" + "\n");
      }
      buffer.append("\tRequestID: " + this.getRequestId() + "\n");
      buffer.append("\tEndpointID: " + this.getEndpointId() + "\n");
      buffer.append("\tSessionID: " + this.getSessionId() + "\n");
      buffer.append("\tMultipart: 0" + "\n");

      ValueCollection headers = this.getHeaders();
      ValueCollection parameters = this.getParameters();

      buffer.append("\tHeaders\n");
      if (headers == null)
        buffer.append("\t\tNULL\n");
      else if (headers.isEmpty())
        buffer.append("\t\tEMPTY\n");
      else {
        for (Map.Entry<String, IPrimitiveType> thisHeader : headers.entrySet()) {
          buffer.append("\t\t" + thisHeader.getKey() + ": " + thisHeader.getValue().getStringValue() + "\n");
        }
        buffer.append("\n");
      }

      buffer.append("\tParameters\n");
      if (parameters == null)
        buffer.append("\t\tNULL\n");
      else if (parameters.isEmpty())
        buffer.append("\t\tEMPTY\n");
      else {
        for (Map.Entry<String, IPrimitiveType> thisParameter : parameters.entrySet()) {
          buffer.append("\t\t" + thisParameter.getKey() + ": " + thisParameter.getValue().getStringValue() + "\n");
        }
        buffer.append("\n");
      }
      logger.trace(buffer.toString());
    }
  }

  @Override
  public String toString() {
    StringBuilder buffer = new StringBuilder();

    buffer.append("[ ");

    buffer.append("method = ");
    // Calls getMethod().name() directly, so a method must be set before this is called; the entity
    // name shown is the decoded value from getEntityName.
    buffer.append(getMethod().name());
    buffer.append(", action = ");
    buffer.append(getFunctionType());
    buffer.append(", entityType = ");
    buffer.append(getEntityType());
    buffer.append(", entityName = ");
    buffer.append(getEntityName());
    buffer.append(", characteristic = ");
    buffer.append(getCharacteristic());
    buffer.append(", target = ");
    buffer.append(getTarget());
    buffer.append(" ]");

    return buffer.toString();
  }

  /**
   * Converts JSON, XML or InfoTable request content to an InfoTable.
   * 
   * @return the content as an InfoTable, or null if there is no content of a supported type
   */
  public InfoTable getContentAsInfoTable() throws Exception {
    InfoTable it = null;

    // JSON and XML content are converted into a new table, INFOTABLE content is returned as the
    // stored object itself, and any other type or no content gives null.
    if (hasContent()) {
      if (getContentType() == BaseTypes.JSON) {
        it = InfoTable.fromJSON((JSONObject) getContent().getValue());
      } else if (getContentType() == BaseTypes.XML) {
        it = InfoTable.fromXML(((Document) getContent().getValue()).getDocumentElement());
      } else if (getContentType() == BaseTypes.INFOTABLE) {
        it = (InfoTable) getContent().getValue();
      }
    }

    return it;
  }

  public ValueCollection getContentAsValueCollection(DataShapeDefinition dataShape) throws Exception {
    ValueCollection values = null;

    // dataShape is used only for JSON and XML content; INFOTABLE content gives its first row
    // without applying the shape, or null when the table has no rows.
    if (this.hasContent()) {
      if (this.getContentType() == BaseTypes.JSON) {
        values = ValueCollection.fromJSONTyped((JSONObject) this.getContent().getValue(), dataShape);
      } else if (this.getContentType() == BaseTypes.XML) {
        values =
            ValueCollection.fromXMLTyped(((Document) this.getContent().getValue()).getDocumentElement(), dataShape);
      } else if (this.getContentType() == BaseTypes.INFOTABLE) {
        InfoTable data = (InfoTable) this.getContent().getValue();
        if (data.getRowCount().intValue() > 0) return data.getFirstRow();
      }
    }

    return values;
  }
}
