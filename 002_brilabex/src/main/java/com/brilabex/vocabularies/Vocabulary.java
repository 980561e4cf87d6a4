package com.brilabex.vocabularies;

import com.brilabex.common.exceptions.DataAccessException;
import com.brilabex.entities.ServiceProviderEntity;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.metadata.annotations.BrilabexServiceDefinition;
import com.brilabex.metadata.annotations.BrilabexServiceMapping;
import com.brilabex.metadata.annotations.BrilabexServiceMappings;
import com.brilabex.metadata.annotations.BrilabexServiceParameter;
import com.brilabex.metadata.annotations.BrilabexServiceResult;
import com.brilabex.relationships.RelationshipTypes;
import com.brilabex.types.InfoTable;

import org.json.JSONObject;

/**
 * The Vocabulary entity represents a single vocabulary that a user creates.
 *
 */
@BrilabexServiceMappings(mappings = {
    @BrilabexServiceMapping(name = "VocabularyTerms", description = "Vocabulary terms", queryService = "GetVocabularyTerm", deleteService = "DeleteVocabularyTerm", listService = "GetVocabularyTerms"),
    @BrilabexServiceMapping(name = "VocabularyTermUsage", description = "Vocabulary term usage", queryService = "GetVocabularyTermLinks", deleteService = "", listService = "GetVocabularyTermUsage")
})
@BrilabexExtensionApiClass(since = { 6, 6 })
public class Vocabulary extends ServiceProviderEntity {

  // Key field of a term row. The add and delete services also name their parameter term.
  public static final String KEY_FIELD = "term";

  // Declared to throw DataAccessException, so code that constructs a Vocabulary directly must
  // handle it.
  @BrilabexExtensionApiMethod(since = { 6, 6 })
  public Vocabulary() throws DataAccessException {}

  @Override
  @BrilabexExtensionApiMethod(since = { 6, 6 })
  public RelationshipTypes.BrilabexRelationshipTypes getEntityType() {
    return null;
  }

  @BrilabexExtensionApiMethod(since = { 6, 6 })
  public RelationshipTypes.BrilabexRelationshipTypes getVocabularyType() {
    // Kept apart from getEntityType and paired with setVocabularyType, which takes the same enum.
    return null;
  }

  @BrilabexExtensionApiMethod(since = { 6, 6 })
  public void setVocabularyType( RelationshipTypes.BrilabexRelationshipTypes value ) { }

  /**
   * Add a new vocabulary term
   * 
   * @param term new term to add
   * @throws Exception
   */
  @BrilabexExtensionApiMethod(since = { 6, 6 })
  @BrilabexServiceDefinition(name = "AddVocabularyTerm", description = "Add a new vocabulary term", category = "Terms")
  public void AddVocabularyTerm( @BrilabexServiceParameter(name = "term", description = "Vocabulary Term", baseType = "STRING") String term ) throws Exception {

  }

  /**
   * Delete a specific term
   * 
   * @param term term to delete
   * @throws Exception
   */
  @BrilabexExtensionApiMethod(since = { 6, 6 })
  @BrilabexServiceDefinition(name = "DeleteVocabularyTerm", description = "Delete a specific vocabulary term", category = "Terms")
  public void DeleteVocabularyTerm( @BrilabexServiceParameter(name = "term", description = "Vocabulary Term", baseType = "STRING") String term )
      throws Exception {

  }

  /**
   * Return a list of vocabulary terms
   * 
   * @return list of terms
   * @throws Exception
   */
  @BrilabexExtensionApiMethod(since = { 6, 6 })
  @BrilabexServiceDefinition(name = "GetVocabularyTerms", description = "Return a list of vocabulary terms", category = "Queries")
  @BrilabexServiceResult(name = "result", description = "Vocabulary Terms", baseType = "INFOTABLE", aspects = {"dataShape:VocabularyTerm"})
  public InfoTable GetVocabularyTerms() throws Exception {
    // Registered as the listService of the VocabularyTerms mapping, so renaming this service
    // breaks that mapping.
    return null;
  }

  /**
   * Return a specific vocabulary term
   * 
   * @return list of terms
   * @throws Exception
   */
  @BrilabexExtensionApiMethod(since = { 6, 6 })
  @BrilabexServiceDefinition(name = "GetVocabularyTerm", description = "Return a specific vocabulary term", category = "Terms")
  @BrilabexServiceResult(name = "result", description = "Vocabulary Terms", baseType = "INFOTABLE", aspects = {"dataShape:VocabularyTerm"})
  public InfoTable GetVocabularyTerm( @BrilabexServiceParameter(name = "name", description = "Vocabulary term", baseType = "STRING") String name )
      throws Exception {

    // Registered as the queryService of the VocabularyTerms mapping. Its parameter is called name,
    // whereas the add and delete services call theirs term.
    return null;
  }

  /**
   * Return a list of vocabulary terms and frequency/usage
   * 
   * @return list of term usage
   * @throws Exception
   */
  @BrilabexExtensionApiMethod(since = { 6, 6 })
  @BrilabexServiceDefinition(name = "GetVocabularyTermUsage", description = "Return a list of vocabulary terms and their usage/frequency", category = "Queries")
  @BrilabexServiceResult(name = "result", description = "Vocabulary Term Usage", baseType = "INFOTABLE", aspects = {"dataShape:VocabularyTermUsage"})
  public InfoTable GetVocabularyTermUsage( @BrilabexServiceParameter(name = "maxItems", description = "Maximum number of items to return", baseType = "NUMBER", aspects = {"defaultValue:500"}) Double maxItems )
      throws Exception {

    // Registered as the listService of VocabularyTermUsage. maxItems is a NUMBER, so it arrives as
    // a Double and defaults to 500.
    return null;
  }

  /**
   * Return a list of entities linked to this vocabulary term
   * 
   * @return list of entities linked to this term
   * @throws Exception
   */
  @BrilabexExtensionApiMethod(since = { 6, 6 })
  @BrilabexServiceDefinition(name = "GetVocabularyTermLinks", description = "Return a list of entities linked to this vocabulary term", category = "Queries")
  @BrilabexServiceResult(name = "result", description = "Vocabulary Term Links", baseType = "INFOTABLE", aspects = {"dataShape:EntityDescriptor"})
  public InfoTable GetVocabularyTermLinks( @BrilabexServiceParameter(name = "term", description = "Term to match", baseType = "STRING") String term,
      @BrilabexServiceParameter(name = "maxItems", description = "Maximum number of items to return", baseType = "NUMBER", aspects = {"defaultValue:500"}) Double maxItems )
          throws Exception {

    // Registered as the queryService of VocabularyTermUsage. That mapping's deleteService is
    // empty, so usage rows offer no delete through it.
    return null;
  }

  /**
   * Whether the vocabulary is dynamic or not
   * 
   * @return dynamic indicator
   * @throws Exception
   */
  @BrilabexExtensionApiMethod(since = { 6, 6 })
  @BrilabexServiceDefinition(name = "IsDynamic", description = "Whether the vocabulary is dynamic or not", category = "Metadata")
  @BrilabexServiceResult(name = "IsDynamic", description = "Is dynamic vocabulary indicator", baseType = "BOOLEAN")
  public Boolean IsDynamic() throws Exception {
    // Returns a boxed Boolean. Unlike the other services here, its result is named IsDynamic
    // rather than result.
    return null;
  }

  /**
   * Return a list of entities linked to this vocabulary
   * 
   * @return list of entities linked to this vocabulary
   * @throws Exception
   */
  @BrilabexExtensionApiMethod(since = { 6, 6 })
  @BrilabexServiceDefinition(name = "GetVocabularyLinks", description = "Return a list of entities linked to this vocabulary", category = "Queries")
  @BrilabexServiceResult(name = "result", description = "Vocabulary Links", baseType = "INFOTABLE", aspects = {"dataShape:EntityDescriptor"})
  public InfoTable GetVocabularyLinks( @BrilabexServiceParameter(name = "maxItems", description = "Maximum number of items to return", baseType = "NUMBER", aspects = {"defaultValue:500"}) Double maxItems )
      throws Exception {

    // Links for the whole vocabulary; GetVocabularyTermLinks narrows this to a single term.
    return null;
  }

  /**
   * Return a list of vocabulary terms
   * 
   * @param filter search string
   * @return list of terms
   * @throws Exception
   */
  @BrilabexExtensionApiMethod(since = { 6, 6 })
  @BrilabexServiceDefinition(name = "QueryVocabularyTerms", description = "Return a list of vocabulary terms", category = "Queries")
  @BrilabexServiceResult(name = "result", description = "Vocabulary Terms", baseType = "INFOTABLE", aspects = {"dataShape:VocabularyTerm"})
  public InfoTable QueryVocabularyTerms( @BrilabexServiceParameter(name = "filter", description = "Term filter", baseType = "STRING") String filter,
      @BrilabexServiceParameter(name = "maxItems", description = "Maximum number of items to return", baseType = "NUMBER", aspects = {"defaultValue:500"}) Double maxItems )
          throws Exception {

    // filter narrows the term list and maxItems caps the number of rows returned, with a default
    // of 500.
    return null;
  }

  /**
   * Return a list of vocabulary terms and frequency/usage
   * 
   * @param filter search string
   * @return list of term usage
   * @throws Exception
   */
  @BrilabexExtensionApiMethod(since = { 6, 6 })
  @BrilabexServiceDefinition(name = "QueryVocabularyTermUsage", description = "Return a list of vocabulary terms and their usage/frequency", category = "Queries")
  @BrilabexServiceResult(name = "result", description = "Vocabulary Term Usage", baseType = "INFOTABLE", aspects = {"dataShape:VocabularyTermUsage"})
  public InfoTable QueryVocabularyTermUsage( @BrilabexServiceParameter(name = "filter", description = "Term filter", baseType = "STRING") String filter,
      @BrilabexServiceParameter(name = "maxItems", description = "Maximum number of items to return", baseType = "NUMBER", aspects = {"defaultValue:500"}) Double maxItems )
          throws Exception {

    // Same filter and maxItems rules as QueryVocabularyTerms, but the rows use the
    // VocabularyTermUsage data shape.
    return null;
  }

  /**
   * Return a list of entities linked to this vocabulary term
   * 
   * @param filter search string
   * @return list of entities linked to this term
   * @throws Exception
   */
  @BrilabexExtensionApiMethod(since = { 6, 6 })
  @BrilabexServiceDefinition(name = "QueryVocabularyTermLinks", description = "Return a list of entities linked to this vocabulary term", category = "Queries")
  @BrilabexServiceResult(name = "result", description = "Vocabulary Term Links", baseType = "INFOTABLE", aspects = {"dataShape:EntityDescriptor"})
  public InfoTable QueryVocabularyTermLinks( @BrilabexServiceParameter(name = "term", description = "Term to match", baseType = "STRING") String term,
      @BrilabexServiceParameter(name = "types", description = "Entity types", baseType = "JSON") JSONObject types,
      @BrilabexServiceParameter(name = "filter", description = "Term filter", baseType = "STRING") String filter,
      @BrilabexServiceParameter(name = "maxItems", description = "Maximum number of items to return", baseType = "NUMBER", aspects = {"defaultValue:500"}) Double maxItems )
          throws Exception {

    // Entity types arrive as a JSON object alongside the term and filter strings, and the result
    // uses the EntityDescriptor data shape.
    return null;
  }

  @BrilabexExtensionApiMethod(since = { 6, 6 })
  @Override
  public JSONObject toJSON() throws Exception {
    return null;
  }
}
