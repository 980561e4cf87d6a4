/*
 * Declares a remote thing built on RemoteThingWithTunnels that adds annotated services for file
 * transfer, file-system operations and a template check, plus class-level declarations of three
 * shapes, two audited events and the RemoteThing base template. The class keeps no fields, so its
 * services share no state of their own. Each body shown either returns null or returns without
 * acting, so the declared contract comes from the annotations. The transfer services are tied
 * together by the FileTransferJob data shape: the FileTransfer event uses it, and
 * CompleteFileTransfer and CancelFileTransfer take their job table in it, while StartFileTransfer
 * takes the transfer id.
 */
package com.brilabex.things.connected;

import com.brilabex.metadata.annotations.BrilabexBaseTemplateDefinition;
import com.brilabex.metadata.annotations.BrilabexEventDefinition;
import com.brilabex.metadata.annotations.BrilabexEventDefinitions;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.metadata.annotations.BrilabexImplementedShapeDefinition;
import com.brilabex.metadata.annotations.BrilabexImplementedShapeDefinitions;
import com.brilabex.metadata.annotations.BrilabexServiceDefinition;
import com.brilabex.metadata.annotations.BrilabexServiceParameter;
import com.brilabex.metadata.annotations.BrilabexServiceResult;
import com.brilabex.types.InfoTable;

/**
 * The shape names line up with the category strings used below: FileTransfer and
 * FileSystemServices on the methods, and Tunneling on the TunnelSession event. Renaming one here
 * without its matching category leaves the two no longer agreeing. Each event pairs a data shape
 * with audit aspects; the FileTransfer event's FileTransferJob shape is the same one the complete
 * and cancel services take as input.
 */
@BrilabexImplementedShapeDefinitions(shapes = {
    @BrilabexImplementedShapeDefinition(name = "FileTransfer"),
    @BrilabexImplementedShapeDefinition(name = "FileSystemServices"),
    @BrilabexImplementedShapeDefinition(name = "Tunneling")
})
@BrilabexEventDefinitions(events = {
    @BrilabexEventDefinition(name = "FileTransfer",
        description = "File transfer notification",
        dataShape = "FileTransferJob",
        category = "FileTransfer",
        aspects = {
                "auditCategoryKey:audit.AuditCategory.FileTransfer",
                "auditMessageKey:com.brilabex.things.connected.RemoteThingWithFileTransfer.FileTransfer.Audit"
        }),
    @BrilabexEventDefinition(name = "TunnelSession",
        description = "Tunnel notification",
        dataShape = "TunnelSession",
        category = "Tunneling",
        aspects = {
                "auditCategoryKey:audit.AuditCategory.RemoteAccess",
                "auditMessageKey:com.brilabex.things.connected.RemoteThingWithTunnels.TunnelSession.Audit"
        }),
})
@BrilabexBaseTemplateDefinition(name = "RemoteThing")
@BrilabexExtensionApiClass(since = {7, 4})
public class RemoteThingWithTunnelsAndFileTransfer extends RemoteThingWithTunnels {

  // The no-argument constructor only delegates to the parent; it needs no setup because the class
  // declares no fields.
  @BrilabexExtensionApiMethod(since = {7, 4})
  public RemoteThingWithTunnelsAndFileTransfer() {
    super();
  }

  // Overrides the parent's IsDerivedFromTemplate and redeclares it as local-only in the Metadata
  // category. The boxed Boolean return type is what allows the null below; a Java caller that
  // assigns the result to a primitive boolean gets a NullPointerException from the unboxing.
  @Override
  @BrilabexServiceDefinition(
      isLocalOnly = true,
      name = "IsDerivedFromTemplate",
      description = "Check to see if a thing is derived from a particular thing " + "template",
      category = "Metadata")
  @BrilabexServiceResult(
      name = "result",
      description = "Is Derived From Template",
      baseType = "BOOLEAN")
  @BrilabexExtensionApiMethod(since = {7, 4})
  public Boolean IsDerivedFromTemplate(
      @BrilabexServiceParameter(
      name = "thingTemplateName",
      description = "Thing template name",
      baseType = "THINGTEMPLATENAME") String thingTemplateName)
          throws Exception {
    return null;
  }
  
  // Takes a transfer id, a path and a mode string that the description limits to 'read' or
  // 'write'. The body reads none of them, so any value, null included, is accepted and nothing is
  // opened.
  @BrilabexServiceDefinition(name = "StartFileTransfer", description = "Begin a file transfer to or from this repository", isPrivate = true, category = "FileTransfer")
  @BrilabexExtensionApiMethod(since = {7, 4})
  public void StartFileTransfer(
          @BrilabexServiceParameter(name = "tid", description = "Transfer Id", baseType = "STRING") String tid,
          @BrilabexServiceParameter(name = "path", description = "File path", baseType = "STRING") String path,
          @BrilabexServiceParameter(name = "mode", description = "Indicates if the file will be open in 'read' or 'write' mode", baseType = "STRING") String mode) throws Exception {

  }


  // Takes the job as an InfoTable with the FileTransferJob shape, the same shape
  // CancelFileTransfer receives. Since both bodies are empty, calling either leaves no trace on
  // this object.
  @BrilabexServiceDefinition(name = "CompleteFileTransfer", description = "Successfully complete a file transfer", isPrivate = true, category = "FileTransfer")
  @BrilabexExtensionApiMethod(since = {7, 4})
  public void CompleteFileTransfer(
          @BrilabexServiceParameter(name = "job", description = "The transfer job being completed", baseType = "INFOTABLE", aspects = {"dataShape:FileTransferJob"}) InfoTable job) throws Exception {

  }


  // The parameter annotation, including its description, is identical to CompleteFileTransfer's;
  // only the service name and this method's own description set it apart.
  @BrilabexServiceDefinition(name = "CancelFileTransfer", description = "Cancel a file transfer to or from this repository", isPrivate = true, category = "FileTransfer")
  @BrilabexExtensionApiMethod(since = {7, 4})
  public void CancelFileTransfer(
          @BrilabexServiceParameter(name = "job", description = "The transfer job being completed", baseType = "INFOTABLE", aspects = {"dataShape:FileTransferJob"}) InfoTable job) throws Exception {

  }


  // Unlike the other transfer services, it declares no category and takes no parameters. Its
  // result is typed by the GetTransferInfoResult shape, but the body returns null rather than a
  // table.
  @BrilabexServiceDefinition(name = "GetTransferInfo", description = "Get transfer settings from remote thing", isPrivate = true)
  @BrilabexServiceResult(name = "result", description = "File Results", baseType = "INFOTABLE", aspects = {"dataShape:GetTransferInfoResult"})
  @BrilabexExtensionApiMethod(since = {7, 4})
  public InfoTable GetTransferInfo() throws Exception {

    return null;
  }


  // Uses the FileSystemFile shape, the same as the browse and listing services, yet takes a single
  // file path rather than a directory. It is not marked private, unlike GetFileChecksum.
  @BrilabexServiceDefinition(name = "GetFileInfo", description = "Get file info", category = "FileTransfer")
  @BrilabexServiceResult(name = "result", description = "File Results", baseType = "INFOTABLE", aspects = {"dataShape:FileSystemFile"})
  @BrilabexExtensionApiMethod(since = {7, 4})
  public InfoTable GetFileInfo(
          @BrilabexServiceParameter(name = "path", description = "File path", baseType = "STRING") String path) throws Exception {

    return null;
  }


  // The result description names an MD5 checksum, the same kind of value ValidateFileTransfer
  // accepts as its md5 parameter; this body returns a null String.
  @BrilabexServiceDefinition(name = "GetFileChecksum", description = "Get file checksum", isPrivate = true, category = "FileTransfer")
  @BrilabexServiceResult(name = "result", description = "The MD5 checksum of the file", baseType = "STRING")
  @BrilabexExtensionApiMethod(since = {7, 4})
  public String GetFileChecksum(
          @BrilabexServiceParameter(name = "path", description = "File path", baseType = "STRING") String path) throws Exception {

    return null;
  }


  // BrowseFileSystem and BrowseDirectory declare the same description, parameter and
  // FileSystemFile result, so a caller sees one contract under two service names.
  @BrilabexServiceDefinition(name = "BrowseFileSystem", description = "Get a list of files and/or directories on the Edge Thing", category = "FileTransfer")
  @BrilabexServiceResult(name = "result", description = "Browse Results", baseType = "INFOTABLE", aspects = {"dataShape:FileSystemFile"})
  @BrilabexExtensionApiMethod(since = {7, 4})
  public InfoTable BrowseFileSystem(
          @BrilabexServiceParameter(name = "path", description = "Directory path", baseType = "STRING") String path) throws Exception {

    return null;
  }


  @BrilabexServiceDefinition(name = "BrowseDirectory", description = "Get a list of files and/or directories on the Edge Thing", category = "FileTransfer")
  @BrilabexServiceResult(name = "result", description = "Browse Results", baseType = "INFOTABLE", aspects = {"dataShape:FileSystemFile"})
  @BrilabexExtensionApiMethod(since = {7, 4})
  public InfoTable BrowseDirectory(
          @BrilabexServiceParameter(name = "path", description = "Directory path", baseType = "STRING") String path) throws Exception {

    return null;
  }


  // GetFileListing and ListFiles form a second pair with matching declarations. Each adds a
  // nameMask to the directory path; the code does not interpret either value.
  @BrilabexServiceDefinition(name = "GetFileListing", description = "Get file system listing", category = "FileTransfer")
  @BrilabexServiceResult(name = "result", description = "File Results", baseType = "INFOTABLE", aspects = {"dataShape:FileSystemFile"})
  @BrilabexExtensionApiMethod(since = {7, 4})
  public InfoTable GetFileListing(
          @BrilabexServiceParameter(name = "path", description = "Directory path", baseType = "STRING") String path,
          @BrilabexServiceParameter(name = "nameMask", description = "Name mask", baseType = "STRING") String nameMask) throws Exception {

    return null;
  }


  @BrilabexServiceDefinition(name = "ListFiles", description = "Get file system listing", category = "FileTransfer")
  @BrilabexServiceResult(name = "result", description = "File Results", baseType = "INFOTABLE", aspects = {"dataShape:FileSystemFile"})
  @BrilabexExtensionApiMethod(since = {7, 4})
  public InfoTable ListFiles(
          @BrilabexServiceParameter(name = "path", description = "Directory path", baseType = "STRING") String path,
          @BrilabexServiceParameter(name = "nameMask", description = "Name mask", baseType = "STRING") String nameMask) throws Exception {

    return null;
  }


  // The result uses the FileSystemDirectory shape rather than FileSystemFile, the same shape
  // GetDirectoryStructure returns.
  @BrilabexServiceDefinition(name = "ListDirectories", description = "Get listing of directories", category = "FileTransfer")
  @BrilabexServiceResult(name = "result", description = "File Results", baseType = "INFOTABLE", aspects = {"dataShape:FileSystemDirectory"})
  @BrilabexExtensionApiMethod(since = {7, 4})
  public InfoTable ListDirectories(
          @BrilabexServiceParameter(name = "path", description = "Directory path", baseType = "STRING") String path) throws Exception {

    return null;
  }


  // The overwrite default of false lives only in the annotation aspect. A direct Java call can
  // still pass null for the boxed Boolean, and the body reads neither it nor data.
  @BrilabexServiceDefinition(name = "CreateBinaryFile", description = "Create a new file from binary data", isPrivate = true, category = "FileTransfer")
  @BrilabexExtensionApiMethod(since = {7, 4})
  public void CreateBinaryFile(
          @BrilabexServiceParameter(name = "path", description = "File path", baseType = "STRING") String path,
          @BrilabexServiceParameter(name = "data", description = "The data to write to the file", baseType = "BLOB") byte[] data,
          @BrilabexServiceParameter(name = "overwrite", description = "Overwrite the file if it already exists", baseType = "BOOLEAN", aspects = {"defaultValue:false"}) Boolean overwrite) throws Exception {

  }


  // The offset is a Double typed NUMBER while count is an Integer typed INTEGER. A double holds
  // every whole number exactly up to 2^53 (9,007,199,254,740,992), so byte offsets past that would
  // lose precision; count cannot exceed Integer.MAX_VALUE, 2,147,483,647.
  @BrilabexServiceDefinition(name = "ReadFromBinaryFile", description = "Read from a binary file", isPrivate = true, category = "FileTransfer")
  @BrilabexServiceResult(name = "result", description = "File Read Results", baseType = "INFOTABLE", aspects = {"dataShape:ReadFromBinaryFileResult"})
  @BrilabexExtensionApiMethod(since = {7, 4})
  public InfoTable ReadFromBinaryFile(
          @BrilabexServiceParameter(name = "path", description = "File path", baseType = "STRING") String path,
          @BrilabexServiceParameter(name = "offset", description = "File offset in bytes", baseType = "NUMBER") Double offset,
          @BrilabexServiceParameter(name = "count", description = "Number of bytes to read", baseType = "INTEGER") Integer count) throws Exception {

    return null;
  }


  // The synchronized modifier takes this object's intrinsic lock, shared with MoveFile and any
  // other synchronized instance method. Two writes or a write and a move on the same instance
  // therefore run one at a time. AppendToBinaryFile and DeleteFile do not take the lock.
  @BrilabexServiceDefinition(name = "WriteToBinaryFile", description = "Write to a binary file", isPrivate = true, category = "FileTransfer")
  @BrilabexExtensionApiMethod(since = {7, 4})
  public synchronized void WriteToBinaryFile(
          @BrilabexServiceParameter(name = "path", description = "File path", baseType = "STRING") String path,
          @BrilabexServiceParameter(name = "offset", description = "File offset in bytes", baseType = "NUMBER") Double offset,
          @BrilabexServiceParameter(name = "data", description = "Initial data", baseType = "BLOB") byte[] data) throws Exception {

  }


  // Has no offset parameter, since the description places the data at the end of the file. It is
  // not synchronized, so it can overlap WriteToBinaryFile on the same instance.
  @BrilabexServiceDefinition(name = "AppendToBinaryFile", description = "Append to a binary file", isPrivate = true, category = "FileTransfer")
  @BrilabexExtensionApiMethod(since = {7, 4})
  public void AppendToBinaryFile(
          @BrilabexServiceParameter(name = "path", description = "File path", baseType = "STRING") String path,
          @BrilabexServiceParameter(name = "data", description = "Initial data", baseType = "BLOB") byte[] data) throws Exception {

  }


  // Synchronized like WriteToBinaryFile, so a move waits for any write holding this object's lock.
  // It sits in the FileSystemServices category and is not private. As with CreateBinaryFile, the
  // false overwrite default is declared only as an aspect.
  @BrilabexServiceDefinition(name = "MoveFile", description = "Move a file", category = "FileSystemServices")
  @BrilabexExtensionApiMethod(since = {7, 4})
  public synchronized void MoveFile(
          @BrilabexServiceParameter(name = "sourcePath", description = "Path of file to move", baseType = "STRING") String sourcePath,
          @BrilabexServiceParameter(name = "targetPath", description = "Target path", baseType = "STRING") String targetPath,
          @BrilabexServiceParameter(name = "overwrite", description = "Overwrite existing file", baseType = "BOOLEAN", aspects = {"defaultValue:false"}) Boolean overwrite) throws Exception {

  }


  // Shares the FileSystemServices category with MoveFile, but it is not synchronized and can run
  // while a move or write holds the lock.
  @BrilabexServiceDefinition(name = "DeleteFile", description = "Delete a file", category = "FileSystemServices")
  @BrilabexExtensionApiMethod(since = {7, 4})
  public void DeleteFile(
          @BrilabexServiceParameter(name = "path", description = "File path", baseType = "STRING") String path) throws Exception {

  }


  // Takes no path, so the declared result covers the whole structure the description refers to.
  // The table uses FileSystemDirectory, like ListDirectories, and the body returns null.
  @BrilabexServiceDefinition(name = "GetDirectoryStructure", description = "Get directory structure", category = "FileTransfer")
  @BrilabexServiceResult(name = "result", description = "The directory structure at the edge", baseType = "INFOTABLE", aspects = {"dataShape:FileSystemDirectory"})
  @BrilabexExtensionApiMethod(since = {7, 4})
  public InfoTable GetDirectoryStructure() throws Exception {

    return null;
  }

  // Takes the job id as sid, the destination and source URIs, and an md5 signature like the value
  // GetFileChecksum declares. The method returns void, so no validation outcome reaches the caller
  // from this body.
  @BrilabexServiceDefinition(name = "ValidateFileTransfer", description = "validate the file transfer based on the validation signature", category = "FileTransfer")
  @BrilabexExtensionApiMethod(since = {7, 4})
  public void ValidateFileTransfer(
          @BrilabexServiceParameter(name = "sid", description = "File transfer Job ID", baseType = "STRING") String sid,
          @BrilabexServiceParameter(name = "toUri", description = "File destination uri", baseType = "STRING") String toUri,
          @BrilabexServiceParameter(name = "fromUri", description = "File source uri", baseType = "STRING", aspects = {"defaultValue:"}) String fromUri,
          @BrilabexServiceParameter(name = "md5", description = "Checksum signature used for validation", baseType = "STRING") String md5) throws Exception {

  }
}
