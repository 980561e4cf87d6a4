/*
 * Holds one API request (method, entity type, entity name, characteristic, target, headers,
 * parameters and optional content) and sorts it into a function type such as READ, LIST or INVOKE.
 * initializeFromURI and initializeFromBinary each decode their input and pass the pieces to
 * initialize, which stores the fields and derives _functionType from the method and from which
 * path parts are present. writeBinary writes the byte layout that initializeFromBinary reads back.
 * The typed parameter, header and content accessors convert stored values on demand, returning a
 * default or null when a value is missing or will not convert.
 */
package com.brilabex.communications.common.contexts;

import com.brilabex.common.RESTAPIConstants;
import com.brilabex.common.exceptions.InvalidRequestException;
import com.brilabex.common.utils.EnhancedDataInputStream;
import com.brilabex.common.utils.EnhancedDataOutputStream;
import com.brilabex.common.utils.FastByteArrayInputStream;
import com.brilabex.common.utils.SerializationOption;
import com.brilabex.common.utils.SerializationOptions;
import com.brilabex.common.utils.StringUtilities;
import com.brilabex.common.utils.XMLUtilities;
import com.brilabex.metadata.DataShapeDefinition;
import com.brilabex.relationships.RelationshipTypes;
import com.brilabex.types.BaseTypes;
import com.brilabex.types.InfoTable;
import com.brilabex.types.collections.ValueCollection;
import com.brilabex.types.primitives.IPrimitiveType;
import com.brilabex.types.primitives.StringPrimitive;

import java.net.URLDecoder;
import java.util.Iterator;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * One instance describes one request; initialize, or one of the two initializeFrom methods, must
 * run before getFunctionType gives anything but NONE.
 */
public final class APIRequestContext extends RequestContext {
   /**
    * Stays Unknown until initialize runs, and also when a URI names a type that matches no enum
    * constant.
    */
   private RelationshipTypes.BrilabexEntityTypes _entityType = RelationshipTypes.BrilabexEntityTypes.Unknown;
   private String _entityName = "";
   /**
    * Unknown means the request named no characteristic; initialize treats Content the same as
    * Unknown.
    */
   private RESTAPIConstants.Characteristic _characteristic;
   private String _target;
   /**
    * Raw entity type text from the URI, kept even when it matched no enum constant; only
    * parseEntityType sets it, so it stays empty after a binary initialization.
    */
   private String _entityTypeName;
   /**
    * Raw characteristic text from the URI, kept when parseCharacteristic falls back to Custom;
    * like _entityTypeName it is filled only on the URI path.
    */
   private String _characteristicName;
   private ValueCollection _headers;
   private ValueCollection _parameters;
   /**
    * Null means the request has no body; hasContent and every content accessor test for that.
    */
   private IPrimitiveType _content;
   /**
    * Only setForceWrites and isForceWrites touch this flag; nothing in the request parsing reads
    * it.
    */
   private Boolean _forceWrites;
   /**
    * Derived by initialize, or by the Home POST case in initializeFromURI; NONE until one of those
    * runs.
    */
   private RESTAPIConstants.FunctionType _functionType;

   /**
    * Starts with empty header and parameter collections so hasParameter, getHeader and the other
    * lookups do not hit null before initialization.
    */
   public APIRequestContext() {
      this._characteristic = RESTAPIConstants.Characteristic.Unknown;
      this._target = "";
      this._entityTypeName = "";
      this._characteristicName = "";
      this._headers = new ValueCollection();
      this._parameters = new ValueCollection();
      this._content = null;
      this._forceWrites = false;
      this._functionType = RESTAPIConstants.FunctionType.NONE;
   }

   /**
    * Reads fields in a fixed order: version, method, request, endpoint and session ids, multipart
    * flag, entity type code, entity name, characteristic code, target, headers, then a parameter
    * table. Each failure closes the stream before throwing.
    */
   @Override
   public void initializeFromBinary(byte[] message) throws Exception {
      EnhancedDataInputStream dis = new EnhancedDataInputStream(new FastByteArrayInputStream(message));
      byte version = dis.readByte();
      // Only protocol version 1 is accepted, the same value writeBinary writes first.
      if(version != 1) {
         dis.close();
         throw new InvalidRequestException("Invalid Protocol Version [" + version + "]", RESTAPIConstants.StatusCode.STATUS_INVALID_PROTOCOL_VERSION);
      } else {
         // The method is decoded here but is only stored when initialize runs at the end.
         RESTAPIConstants.Method method = RESTAPIConstants.Method.fromCode(dis.readByte());
         this.setRequestId(dis.readInt());
         this.setEndpointId(dis.readInt());
         this.setSessionId(dis.readInt());
         byte isMultipart = dis.readByte();
         // Any non-zero multipart flag is rejected; writeBinary always writes zero.
         if(isMultipart != 0) {
            dis.close();
            throw new Exception("Context Cannot Accept Multipart Messages");
         } else {
            byte entityTypeCode = dis.readByte();

            RelationshipTypes.BrilabexEntityTypes entityType;
            // An unknown type code surfaces as an InvalidRequestException with status
            // NOT_ACCEPTABLE rather than as the decoder's own exception.
            try {
               entityType = RelationshipTypes.BrilabexEntityTypes.fromCode(entityTypeCode);
            } catch (Exception eDecode) {
               dis.close();
               throw new InvalidRequestException("Invalid Entity Type Code Received : [" + entityTypeCode + "]", RESTAPIConstants.StatusCode.STATUS_NOT_ACCEPTABLE);
            }

            String entityName = dis.readUTF8();
            byte characteristicCode = dis.readByte();

            RESTAPIConstants.Characteristic characteristic;
            try {
               // Unknown characteristic codes are rejected in the same way as unknown entity type
               // codes.
               characteristic = RESTAPIConstants.Characteristic.fromCode(characteristicCode);
            } catch (Exception eDecode) {
               dis.close();
               throw new InvalidRequestException("Invalid Characteristic Code Received : [" + characteristicCode + "]", RESTAPIConstants.StatusCode.STATUS_NOT_ACCEPTABLE);
            }

            String target = dis.readUTF8();
            ValueCollection vcHeaders = new ValueCollection();
            // The header count is a single byte, and each header that follows is a name string
            // then a value string; a count of zero or below reads no pairs.
            byte headerCount = dis.readByte();

            int header;
            for(header = 0; header < headerCount; ++header) {
               String headerName = dis.readUTF8();
               String headerValue = dis.readUTF8();
               // Headers always arrive as StringPrimitive values, whatever type they had before
               // writeBinary turned them into strings.
               vcHeaders.put(headerName, new StringPrimitive(headerValue));
            }

            ValueCollection vcParameters = new ValueCollection();

            // Parameters are optional; an unreadable or missing parameter table leaves them empty
            try {
               SerializationOptions options = new SerializationOptions(new SerializationOption[0]);
               // The parameters come from an InfoTable, and only its first row is used as the
               // parameter collection. A table that is null or has no rows, a NOTHING marker, or
               // any read or cast failure all leave vcParameters empty.
               InfoTable itParameters = (InfoTable)BaseTypes.ConvertToObject(BaseTypes.ReadPrimitiveFromStream(dis, options), BaseTypes.INFOTABLE);
               if(itParameters != null && itParameters.getRowCount().intValue() > 0) {
                  vcParameters = itParameters.getFirstRow();
               }
            } catch (Exception e) {
               ;
            }

            dis.close();
            // Content travels inside the parameters under the name _content_; it also stays in the
            // parameter collection, which hasJsonContentParameter relies on.
            IPrimitiveType contentParam = vcParameters.getPrimitive("_content_");
            this.initialize(entityType, entityName, characteristic, target, method, vcParameters, vcHeaders, contentParam);
         }
      }
   }

   /**
    * Maps the method name through RESTAPIConstants.getMethod, then runs the same parsing as the
    * typed overload.
    */
   public void initializeFromURI(String uri, String method, ValueCollection requestParameters, ValueCollection requestHeaders, IPrimitiveType content) throws Exception {
      this.initializeFromURI(uri, RESTAPIConstants.getMethod(method), requestParameters, requestHeaders, content);
   }

   /**
    * The URI is split by RESTAPIConstants.splitURI, and elements from index 2 onward give entity
    * type, entity name, characteristic and target in that order. Each element is URL-decoded as
    * UTF-8 before use.
    */
   public void initializeFromURI(String uri, RESTAPIConstants.Method method, ValueCollection requestParameters, ValueCollection requestHeaders, IPrimitiveType content) throws Exception {
      // A null or empty URI returns without touching any field, so a fresh context keeps its NONE
      // function type.
      if(StringUtilities.isNonEmpty(uri)) {
         String[] sRequestInfo = RESTAPIConstants.splitURI(uri);
         // The whole URI is compared case-insensitively. This POST only sets LIST; initialize is
         // not called, so the method and path fields keep their earlier values.
         if(uri.equalsIgnoreCase("/Brilabex/Home") && method == RESTAPIConstants.Method.POST) {
            this._functionType = RESTAPIConstants.FunctionType.LIST;
         } else {
            RelationshipTypes.BrilabexEntityTypes entityType = RelationshipTypes.BrilabexEntityTypes.Unknown;
            String entityName = "";
            RESTAPIConstants.Characteristic characteristic = RESTAPIConstants.Characteristic.Unknown;
            String target = "";
            switch(sRequestInfo.length) {
            // Fewer than three elements leaves no entity type, so the request is rejected as
            // METHOD_NOT_ALLOWED.
            case 0:
            case 1:
            case 2:
               throw new InvalidRequestException("Invalid API Request: url [" + uri + "] method [" + this.getMethod() + "]", RESTAPIConstants.StatusCode.STATUS_METHOD_NOT_ALLOWED);
            case 3:
               entityType = this.parseEntityType(URLDecoder.decode(sRequestInfo[2], "UTF-8"));
               break;
            case 4:
               entityType = this.parseEntityType(URLDecoder.decode(sRequestInfo[2], "UTF-8"));
               entityName = URLDecoder.decode(sRequestInfo[3], "UTF-8");
               break;
            // With exactly five elements the target stays empty, which initialize later treats as
            // a listing request.
            case 5:
               entityType = this.parseEntityType(URLDecoder.decode(sRequestInfo[2], "UTF-8"));
               entityName = URLDecoder.decode(sRequestInfo[3], "UTF-8");
               characteristic = this.parseCharacteristic(URLDecoder.decode(sRequestInfo[4], "UTF-8"));
               break;
            // Six or more elements: index 5 is the target, and any further elements are ignored.
            default:
               entityType = this.parseEntityType(URLDecoder.decode(sRequestInfo[2], "UTF-8"));
               entityName = URLDecoder.decode(sRequestInfo[3], "UTF-8");
               characteristic = this.parseCharacteristic(URLDecoder.decode(sRequestInfo[4], "UTF-8"));
               target = URLDecoder.decode(sRequestInfo[5], "UTF-8");
            }

            this.initialize(entityType, entityName, characteristic, target, method, requestParameters, requestHeaders, content);
         }
      }
   }

   public String toURI() {
      return this.toURI(this._entityType, this._entityName, this._characteristic, this._target);
   }

   /**
    * Each segment is added only when the one before it is present, and every segment ends with a
    * slash. For example, type X, name "a", characteristic Services and target "t" gives
    * "/X/a/Services/t/". The same values with characteristic Unknown give "/X/a/", because the
    * target is dropped.
    */
   public String toURI(RelationshipTypes.BrilabexEntityTypes entityType, String entityName, RESTAPIConstants.Characteristic characteristic, String target) {
      StringBuilder sbURL = new StringBuilder();
      sbURL.append("/");
      sbURL.append(entityType.name());
      sbURL.append("/");
      if(StringUtilities.isNonEmpty(entityName)) {
         sbURL.append(entityName);
         sbURL.append("/");
         if(characteristic != RESTAPIConstants.Characteristic.Unknown) {
            sbURL.append(characteristic.name());
            sbURL.append("/");
            if(StringUtilities.isNonEmpty(target)) {
               sbURL.append(target);
               sbURL.append("/");
            }
         }
      }

      return sbURL.toString();
   }

   /**
    * All fields are stored before the request is classified, so a rejected request still leaves
    * them set on this context.
    */
   public void initialize(RelationshipTypes.BrilabexEntityTypes entityType, String entityName, RESTAPIConstants.Characteristic characteristic, String target, RESTAPIConstants.Method method, ValueCollection requestParameters, ValueCollection requestHeaders, IPrimitiveType content) throws Exception {
      this.setMethod(method);
      this._entityType = entityType;
      this._entityName = entityName;
      this._characteristic = characteristic;
      this._target = target;
      this._parameters = requestParameters;
      this._headers = requestHeaders;
      this._content = content;
      // With an entity name and a characteristic other than Unknown or Content, the result depends
      // on whether a target is present.
      if(StringUtilities.isNonEmpty(this._entityName)) {
         if(this._characteristic != RESTAPIConstants.Characteristic.Unknown && this._characteristic != RESTAPIConstants.Characteristic.Content) {
            // With a target: GET becomes QUERY, PUT becomes INVOKE for Services and WRITE
            // otherwise, POST becomes INVOKE, and DELETE becomes DELETE. Any other method leaves
            // _functionType unchanged and does not throw.
            if(StringUtilities.isNonEmpty(this._target)) {
               if(this.getMethod() == RESTAPIConstants.Method.GET) {
                  this._functionType = RESTAPIConstants.FunctionType.QUERY;
               } else if(this.getMethod() == RESTAPIConstants.Method.PUT) {
                  if(this._characteristic == RESTAPIConstants.Characteristic.Services) {
                     this._functionType = RESTAPIConstants.FunctionType.INVOKE;
                  } else {
                     this._functionType = RESTAPIConstants.FunctionType.WRITE;
                  }
               } else if(this.getMethod() == RESTAPIConstants.Method.POST) {
                  this._functionType = RESTAPIConstants.FunctionType.INVOKE;
               } else if(this.getMethod() == RESTAPIConstants.Method.DELETE) {
                  this._functionType = RESTAPIConstants.FunctionType.DELETE;
               }
            } else if(this.getMethod() == RESTAPIConstants.Method.GET) {
               this._functionType = RESTAPIConstants.FunctionType.LIST;
            } else {
               if(this.getMethod() != RESTAPIConstants.Method.GET) {
                  throw new InvalidRequestException("Invalid API Request: url [" + this.toURI() + "] method [" + this.getMethod() + "]", RESTAPIConstants.StatusCode.STATUS_METHOD_NOT_ALLOWED);
               }

               this._functionType = RESTAPIConstants.FunctionType.LIST;
            }
         } else if(this.getMethod() == RESTAPIConstants.Method.GET) {
            this._functionType = RESTAPIConstants.FunctionType.READ;
         } else if(this.getMethod() == RESTAPIConstants.Method.PUT) {
            this._functionType = RESTAPIConstants.FunctionType.UPDATE;
         } else {
            if(this.getMethod() != RESTAPIConstants.Method.DELETE) {
               throw new InvalidRequestException("Invalid API Request: url [" + this.toURI() + "] method [" + this.getMethod() + "]", RESTAPIConstants.StatusCode.STATUS_METHOD_NOT_ALLOWED);
            }

            this._functionType = RESTAPIConstants.FunctionType.DELETE;
         }
      } else if(this.getMethod() == RESTAPIConstants.Method.GET) {
         this._functionType = RESTAPIConstants.FunctionType.LIST;
      } else {
         if(this.getMethod() != RESTAPIConstants.Method.PUT) {
            throw new InvalidRequestException("Invalid API Request: url [" + this.toURI() + "] method [" + this.getMethod() + "]", RESTAPIConstants.StatusCode.STATUS_METHOD_NOT_ALLOWED);
         }

         this._functionType = RESTAPIConstants.FunctionType.CREATE;
      }

   }

   /**
    * Enum.valueOf needs an exact, case-sensitive constant name. Any mismatch, including null,
    * becomes Unknown, while the raw text is still recorded in _entityTypeName.
    */
   public RelationshipTypes.BrilabexEntityTypes parseEntityType(String value) throws Exception {
      RelationshipTypes.BrilabexEntityTypes entityType;
      try {
         entityType = RelationshipTypes.BrilabexEntityTypes.valueOf(value);
         this.setEntityTypeName(entityType.name());
      } catch (Exception eDecode) {
         entityType = RelationshipTypes.BrilabexEntityTypes.Unknown;
         this.setEntityTypeName(value);
      }

      return entityType;
   }

   /**
    * Text that matches no Characteristic constant is treated as Custom, and the raw text is kept
    * in _characteristicName so the custom name is not lost.
    */
   public RESTAPIConstants.Characteristic parseCharacteristic(String value) throws Exception {
      RESTAPIConstants.Characteristic characteristic;
      try {
         characteristic = RESTAPIConstants.Characteristic.valueOf(value);
         this.setCharacteristicName(characteristic.name());
      } catch (Exception eDecode) {
         characteristic = RESTAPIConstants.Characteristic.Custom;
         this.setCharacteristicName(value);
      }

      return characteristic;
   }

   public String getEntityTypeName() {
      return this._entityTypeName;
   }

   public void setEntityTypeName(String value) {
      this._entityTypeName = value;
   }

   public String getCharacteristicName() {
      return this._characteristicName;
   }

   public void setCharacteristicName(String value) {
      this._characteristicName = value;
   }

   public RelationshipTypes.BrilabexEntityTypes getEntityType() {
      return this._entityType;
   }

   public void setEntityType(RelationshipTypes.BrilabexEntityTypes value) {
      this._entityType = value;
   }

   /**
    * Returns the stored name after StringUtilities.decodeString; writeBinary and toString both
    * read the name through this getter.
    */
   public String getEntityName() {
      return StringUtilities.decodeString(this._entityName, false);
   }

   public void setEntityName(String value) {
      this._entityName = value;
   }

   public RESTAPIConstants.Characteristic getCharacteristic() {
      return this._characteristic;
   }

   public void setCharacteristic(RESTAPIConstants.Characteristic value) {
      this._characteristic = value;
   }

   public String getTarget() {
      return this._target;
   }

   public void setTarget(String value) {
      this._target = value;
   }

   public RESTAPIConstants.FunctionType getFunctionType() {
      return this._functionType;
   }

   public IPrimitiveType getContent() {
      return this._content;
   }

   public void setContent(IPrimitiveType value) {
      this._content = value;
   }

   public boolean hasContent() {
      return this._content != null;
   }

   /**
    * Returns NOTHING when there is no content, so the type checks in the accessors below need no
    * null test of their own.
    */
   public BaseTypes getContentType() {
      return this.hasContent()?this.getContent().getBaseType():BaseTypes.NOTHING;
   }

   /**
    * Returns the parsed XML document only when the content is of type XML; otherwise it returns
    * null.
    */
   public Document getXMLInput() {
      return this.hasContent() && this.getContentType() == BaseTypes.XML?(Document)this.getContent().getValue():null;
   }

   public JSONObject getJSONInput() {
      return this.hasContent() && this.getContentType() == BaseTypes.JSON?(JSONObject)this.getContent().getValue():null;
   }

   /**
    * Returns the raw bytes for IMAGE or BLOB content, and null for any other content type or when
    * there is no content.
    */
   public byte[] getBinaryContent() {
      return this.hasContent() && (this.getContentType() == BaseTypes.IMAGE || this.getContentType() == BaseTypes.BLOB)?(byte[])((byte[])this.getContent().getValue()):null;
   }

   public ValueCollection getParameters() {
      return this._parameters;
   }

   public void setParameters(ValueCollection parameters) {
      this._parameters = parameters;
   }

   /**
    * Returns null when no parameter has this name.
    */
   public IPrimitiveType getParameter(String name) {
      return (IPrimitiveType)this.getParameters().get(name);
   }

   /**
    * True only when _content_ is the sole parameter, as when a binary request carried its body as
    * its only parameter.
    */
   public boolean hasJsonContentParameter() {
      return this.getParameters().has("_content_") && this.getParameters().size() == 1;
   }

   /**
    * Any conversion failure is swallowed, so null means either a missing parameter or a value that
    * would not convert.
    */
   public IPrimitiveType getTypedParameter(String name, BaseTypes baseType) throws Exception {
      IPrimitiveType rawValue = this.getParameter(name);
      if(rawValue != null) {
         try {
            return BaseTypes.ConvertToPrimitive(rawValue, baseType);
         } catch (Exception e) {
            ;
         }
      }

      return null;
   }

   /**
    * A missing or unconvertible parameter reads as false.
    */
   public Boolean getBooleanParameter(String name) {
      return this.getBooleanParameter(name, Boolean.valueOf(false));
   }

   /**
    * The same pattern is used by every typed parameter and header getter: look up the raw value,
    * convert it with ConvertToObject, and fall back to defaultValue on absence or failure.
    */
   public Boolean getBooleanParameter(String name, Boolean defaultValue) {
      Object rawValue = this.getParameter(name);
      if(rawValue != null) {
         try {
            Boolean bValue = (Boolean)BaseTypes.ConvertToObject(rawValue, BaseTypes.BOOLEAN);
            return bValue;
         } catch (Exception e) {
            ;
         }
      }

      return defaultValue;
   }

   /**
    * No default is given, so a missing or bad value yields null.
    */
   public Integer getIntegerParameter(String name) {
      return this.getIntegerParameter(name, null);
   }

   public Integer getIntegerParameter(String name, Integer defaultValue) {
      Object rawValue = this.getParameter(name);
      if(rawValue != null) {
         try {
            return (Integer)BaseTypes.ConvertToObject(rawValue, BaseTypes.INTEGER);
         } catch (Exception e) {
            ;
         }
      }

      return defaultValue;
   }

   public Double getDoubleParameter(String name) {
      return this.getDoubleParameter(name, null);
   }

   /**
    * The NUMBER base type is what maps to Double here.
    */
   public Double getDoubleParameter(String name, Double defaultValue) {
      Object rawValue = this.getParameter(name);
      if(rawValue != null) {
         try {
            return (Double)BaseTypes.ConvertToObject(rawValue, BaseTypes.NUMBER);
         } catch (Exception e) {
            ;
         }
      }

      return defaultValue;
   }

   public String getStringParameter(String name) {
      return this.getStringParameter(name, null);
   }

   public String getStringParameter(String name, String defaultValue) {
      Object rawValue = this.getParameter(name);
      if(rawValue != null) {
         try {
            return (String)BaseTypes.ConvertToObject(rawValue, BaseTypes.STRING);
         } catch (Exception e) {
            ;
         }
      }

      return defaultValue;
   }

   /**
    * Unlike getParameter, this tests for the key itself, so it can be true for a key whose stored
    * value is null.
    */
   public boolean hasParameter(String name) {
      return this.getParameters().containsKey(name);
   }

   public Long getLongParameter(String name, Long defaultValue) {
      Object rawValue = this.getParameter(name);
      if(rawValue != null) {
         try {
            return (Long)BaseTypes.ConvertToObject(rawValue, BaseTypes.LONG);
         } catch (Exception e) {
            ;
         }
      }

      return defaultValue;
   }

   /**
    * Looks inside the body: for JSON, opt returns null when the key is absent; for XML, the child
    * element of the document root with this tag name is returned. Other content types and no
    * content give null.
    */
   public Object getContentParameter(String name) {
      if(this.hasContent()) {
         if(this.getContentType() == BaseTypes.JSON) {
            return ((JSONObject)this._content.getValue()).opt(name);
         }

         if(this.getContentType() == BaseTypes.XML) {
            return XMLUtilities.getChildElementByTagName(((Document)this._content.getValue()).getDocumentElement(), name);
         }
      }

      return null;
   }

   /**
    * Converts according to what getContentParameter returned. An XML Element goes through the XML
    * converter, an existing primitive is converted directly, and any other JSON value goes through
    * the generic converter.
    */
   public IPrimitiveType getTypedContentParameter(String name, BaseTypes baseType) throws Exception {
      Object data = this.getContentParameter(name);
      if(data != null) {
         SerializationOptions options = new SerializationOptions(new SerializationOption[0]);
         if(data instanceof Element) {
            return BaseTypes.ConvertXMLToPrimitive((Element)data, baseType, options);
         } else if(data instanceof IPrimitiveType) {
            return BaseTypes.ConvertToPrimitive((IPrimitiveType)data, baseType, options);
         } else {
            return BaseTypes.ConvertToPrimitive(data, baseType, options);
         }
      } else {
         return null;
      }
   }

   public ValueCollection getHeaders() {
      return this._headers;
   }

   public void setHeaders(ValueCollection values) {
      this._headers = values;
   }

   /**
    * Returns null when no header has this name.
    */
   public IPrimitiveType getHeader(String name) {
      return (IPrimitiveType)this._headers.get(name);
   }

   /**
    * Same conversion and failure rules as getTypedParameter, but this method swallows the
    * exception and does not declare one.
    */
   public IPrimitiveType getTypedHeader(String name, BaseTypes baseType) {
      IPrimitiveType rawValue = this.getHeader(name);
      if(rawValue != null) {
         try {
            return BaseTypes.ConvertToPrimitive(rawValue, baseType);
         } catch (Exception e) {
            ;
         }
      }

      return null;
   }

   /**
    * A missing or unconvertible header reads as false.
    */
   public Boolean getBooleanHeader(String name) {
      return this.getBooleanHeader(name, Boolean.valueOf(false));
   }

   public Boolean getBooleanHeader(String name, Boolean defaultValue) {
      Object rawValue = this.getHeader(name);
      if(rawValue != null) {
         try {
            Boolean bValue = (Boolean)BaseTypes.ConvertToObject(rawValue, BaseTypes.BOOLEAN);
            return bValue;
         } catch (Exception e) {
            ;
         }
      }

      return defaultValue;
   }

   public Integer getIntegerHeader(String name) {
      return this.getIntegerHeader(name, null);
   }

   /**
    * Same conversion and fallback rules as the matching parameter getter, applied to headers.
    */
   public Integer getIntegerHeader(String name, Integer defaultValue) {
      Object rawValue = this.getHeader(name);
      if(rawValue != null) {
         try {
            return (Integer)BaseTypes.ConvertToObject(rawValue, BaseTypes.INTEGER);
         } catch (Exception e) {
            ;
         }
      }

      return defaultValue;
   }

   public Double getDoubleHeader(String name) {
      return this.getDoubleHeader(name, null);
   }

   public Double getDoubleHeader(String name, Double defaultValue) {
      Object rawValue = this.getHeader(name);
      if(rawValue != null) {
         try {
            return (Double)BaseTypes.ConvertToObject(rawValue, BaseTypes.NUMBER);
         } catch (Exception e) {
            ;
         }
      }

      return defaultValue;
   }

   public String getStringHeader(String name) {
      return this.getStringHeader(name, null);
   }

   public String getStringHeader(String name, String defaultValue) {
      Object rawValue = this.getHeader(name);
      if(rawValue != null) {
         try {
            return (String)BaseTypes.ConvertToObject(rawValue, BaseTypes.STRING);
         } catch (Exception e) {
            ;
         }
      }

      return defaultValue;
   }

   public boolean hasHeader(String name) {
      return this.getHeaders().containsKey(name);
   }

   public Long getLongHeader(String name, Long defaultValue) {
      Object rawValue = this.getHeader(name);
      if(rawValue != null) {
         try {
            return (Long)BaseTypes.ConvertToObject(rawValue, BaseTypes.LONG);
         } catch (Exception e) {
            ;
         }
      }

      return defaultValue;
   }

   public void setForceWrites(boolean value) {
      this._forceWrites = value;
   }

   public Boolean isForceWrites() {
      return this._forceWrites;
   }

   /**
    * Writes the layout that initializeFromBinary reads. The content field is not written; a reader
    * gets content back only if it is also present as a _content_ parameter.
    */
   @Override
   public void writeBinary(EnhancedDataOutputStream dos) throws Exception {
      dos.writeByte(1);
      dos.writeByte(this.getMethod().code());
      dos.writeInt(this.getRequestId());
      dos.writeInt(this.getEndpointId());
      dos.writeInt(this.getSessionId());
      // The multipart flag is always zero, because the reader rejects any other value.
      dos.writeByte(0);
      dos.writeByte(this.getEntityType().code());
      dos.writeUTF8(this.getEntityName());
      dos.writeByte(this.getCharacteristic().code());
      dos.writeUTF8(this.getTarget());
      // The header count is cast to a single byte, matching the one-byte count the reader expects.
      dos.writeByte((byte)this.getHeaders().size());
      Iterator headerNames = this.getHeaders().keySet().iterator();

      while(headerNames.hasNext()) {
         String headerName = (String)headerNames.next();
         dos.writeUTF8(headerName);
         // Header values are written as strings, so they come back as StringPrimitive values
         // whatever their type here.
         dos.writeUTF8(this.getHeader(headerName).getStringValue());
      }

      // Parameters are written as a one-row InfoTable after its type code. An empty collection
      // writes only the NOTHING code, which the reader turns into empty parameters.
      if(this.getParameters().size() > 0) {
         dos.writeByte(BaseTypes.INFOTABLE.code());
         SerializationOptions options = new SerializationOptions(new SerializationOption[0]);
         this.getParameters().toInfoTable().writeToStream(dos, options);
      } else {
         dos.writeByte(BaseTypes.NOTHING.code());
      }

      dos.flush();
   }

   /**
    * Shows the decoded entity name and the current function type, which is NONE if the request was
    * never classified.
    */
   @Override
   public String toString() {
      StringBuilder buffer = new StringBuilder();
      buffer.append("[ ");
      buffer.append("method = ");
      buffer.append(this.getMethod().name());
      buffer.append(", action = ");
      buffer.append(this.getFunctionType());
      buffer.append(", entityType = ");
      buffer.append(this.getEntityType());
      buffer.append(", entityName = ");
      buffer.append(this.getEntityName());
      buffer.append(", characteristic = ");
      buffer.append(this.getCharacteristic());
      buffer.append(", target = ");
      buffer.append(this.getTarget());
      buffer.append(" ]");
      return buffer.toString();
   }

   /**
    * JSON and XML bodies are parsed into a new InfoTable, and an InfoTable body is returned as it
    * is. Any other content type, or no content, gives null.
    */
   public InfoTable getContentAsInfoTable() throws Exception {
      InfoTable it = null;
      if(this.hasContent()) {
         SerializationOptions options = new SerializationOptions(new SerializationOption[0]);
         if(this.getContentType() == BaseTypes.JSON) {
            it = InfoTable.fromJSON((JSONObject)this.getContent().getValue(), options);
         } else if(this.getContentType() == BaseTypes.XML) {
            it = InfoTable.fromXML(((Document)this.getContent().getValue()).getDocumentElement(), options);
         } else if(this.getContentType() == BaseTypes.INFOTABLE) {
            it = (InfoTable)this.getContent().getValue();
         }
      }

      return it;
   }

   /**
    * JSON and XML bodies are read into values typed by dataShape. An InfoTable body returns its
    * first row without using dataShape, or null when the table has no rows.
    */
   public ValueCollection getContentAsValueCollection(DataShapeDefinition dataShape) throws Exception {
      ValueCollection values = null;
      if(!this.hasContent()) {
         return values;
      } else {
         SerializationOptions options = new SerializationOptions(new SerializationOption[0]);
         if(this.getContentType() == BaseTypes.JSON) {
            values = ValueCollection.fromJSONTyped((JSONObject)this.getContent().getValue(), dataShape, options);
         } else if(this.getContentType() == BaseTypes.XML) {
            values = ValueCollection.fromXMLTyped(((Document)this.getContent().getValue()).getDocumentElement(), dataShape, options);
         } else if(this.getContentType() == BaseTypes.INFOTABLE) {
            InfoTable data = (InfoTable)this.getContent().getValue();
            if(data.getRowCount().intValue() > 0) {
               return data.getFirstRow();
            }
         }

         return values;
      }
   }
}
