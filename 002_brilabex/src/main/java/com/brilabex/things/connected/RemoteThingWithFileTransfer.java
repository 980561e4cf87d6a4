/*
 * Declares, through annotations, a remote thing template that adds file transfer and file system
 * services to RemoteThing: the shapes it implements, a FileTransfer event, and one service per
 * public method with its name, category, visibility and parameter and result base types.
 * Value-returning methods here return null and void ones have empty bodies, so what the class
 * carries is its metadata. Complete and Cancel take a job table with the same FileTransferJob data
 * shape as the event's data, tying those services and the event to one record layout.
 * WriteToBinaryFile and MoveFile are the only synchronized methods and share this instance's lock.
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
 * The two shape names here are also the category values used on the services below: FileTransfer
 * on most of them, FileSystemServices only on MoveFile and DeleteFile. The event's FileTransferJob
 * data shape is the same one the job parameter of CompleteFileTransfer and CancelFileTransfer
 * declares, and the base template named after the shapes is the class this one extends.
 */
@BrilabexImplementedShapeDefinitions(shapes = {
        @BrilabexImplementedShapeDefinition(name = "FileTransfer"),
        @BrilabexImplementedShapeDefinition(name = "FileSystemServices")
})
@BrilabexEventDefinitions(events = {
        @BrilabexEventDefinition(name = "FileTransfer", description = "File transfer notification", dataShape = "FileTransferJob", category = "FileTransfer", aspects = {"auditCategoryKey:audit.AuditCategory.FileTransfer"})
})
@BrilabexBaseTemplateDefinition(name = "RemoteThing")
@BrilabexExtensionApiClass(since = {7,4})
public class RemoteThingWithFileTransfer extends RemoteThing {

    // The body is empty, so the only setup is the implicit no-argument super() call into
    // RemoteThing.
    @BrilabexExtensionApiMethod(since = { 7, 4 })
    public RemoteThingWithFileTransfer() {
    }


    // Overrides the RemoteThing service and redeclares its metadata here; it is the only service
    // in Metadata rather than a file category, and the only one marked isLocalOnly. The result is
    // a boxed Boolean, so a null return is possible where the BOOLEAN base type suggests true or
    // false.
    @Override
    @BrilabexServiceDefinition(name = "IsDerivedFromTemplate", description = "Check to see if a thing is derived from a particular thing template", category = "Metadata", isLocalOnly = true)
    @BrilabexServiceResult(name = "result", description = "Is Derived From Template", baseType = "BOOLEAN")
    @BrilabexExtensionApiMethod(since = { 7, 4 })
    public Boolean IsDerivedFromTemplate(@BrilabexServiceParameter(name = "thingTemplateName", description = "Thing template name", baseType = "THINGTEMPLATENAME") String thingTemplateName) throws Exception {
        return null;
    }

    // Takes three plain STRING parameters, so nothing in the signature limits mode to the read and
    // write values its description names, nor ties tid to a job table. It is marked private like
    // the other transfer-control services.
    @BrilabexServiceDefinition(name = "StartFileTransfer",  description = "Begin a file transfer to or from this repository", isPrivate = true, category = "FileTransfer")
    @BrilabexExtensionApiMethod(since = { 7, 4 })
    public void StartFileTransfer(@BrilabexServiceParameter(name = "tid", baseType = "STRING", description = "Transfer Id") String tid,
                                  @BrilabexServiceParameter(name = "path", baseType = "STRING", description = "File path") String path,
                                  @BrilabexServiceParameter(name = "mode", baseType = "STRING", description = "Indicates if the file will be open in 'read' or 'write' mode") String mode
    ) throws Exception {
    }

    // The job parameter is an InfoTable, and only the dataShape aspect says its rows follow
    // FileTransferJob.
    @BrilabexServiceDefinition(name = "CompleteFileTransfer", description = "Successfully complete a file transfer", isPrivate = true, category = "FileTransfer")
    @BrilabexExtensionApiMethod(since = { 7, 4 })
    public void CompleteFileTransfer(
            @BrilabexServiceParameter(name = "job", baseType = "INFOTABLE", aspects = {"dataShape:FileTransferJob"}, description = "The transfer job being completed") InfoTable job
    ) throws Exception {
    }

    // Its job parameter is declared exactly like CompleteFileTransfer's, description text
    // included, so both services accept the same table layout.
    @BrilabexServiceDefinition(name = "CancelFileTransfer", description = "Cancel a file transfer to or from this repository", isPrivate = true, category = "FileTransfer")
    @BrilabexExtensionApiMethod(since = { 7, 4 })
    public void CancelFileTransfer(
            @BrilabexServiceParameter(name = "job", baseType = "INFOTABLE", aspects = {"dataShape:FileTransferJob"}, description = "The transfer job being completed") InfoTable job
    ) throws Exception {
    }

    // The only file-related service with no category and no parameters; its result uses the
    // GetTransferInfoResult data shape, which no other service here returns.
    @BrilabexServiceDefinition(name = "GetTransferInfo", description = "Get transfer settings from remote thing", isPrivate = true)
    @BrilabexServiceResult(name = "result", description = "File Results", baseType = "INFOTABLE", aspects = { "dataShape:GetTransferInfoResult" })
    @BrilabexExtensionApiMethod(since = { 7, 4 })
    public InfoTable GetTransferInfo() throws Exception {
        return null;
    }

    // Unlike GetFileChecksum this service is not private, and its result uses FileSystemFile, the
    // same data shape as the browse and listing services.
    @BrilabexServiceDefinition(name = "GetFileInfo", description = "Get file info", category = "FileTransfer")
    @BrilabexServiceResult(name = "result", description = "File Results", baseType = "INFOTABLE", aspects = { "dataShape:FileSystemFile" })
    @BrilabexExtensionApiMethod(since = { 7, 4 })
    public InfoTable GetFileInfo(@BrilabexServiceParameter(name = "path", description = "File path", baseType = "STRING") String path) throws Exception {
        return null;

    }

    // Returns a STRING described as an MD5 checksum, the same kind of value ValidateFileTransfer
    // accepts in its md5 parameter.
    @BrilabexServiceDefinition(name = "GetFileChecksum", isPrivate = true, description = "Get file checksum", category = "FileTransfer")
    @BrilabexServiceResult(name = "result", description = "The MD5 checksum of the file", baseType = "STRING")
    @BrilabexExtensionApiMethod(since = { 7, 4 })
    public String GetFileChecksum(@BrilabexServiceParameter(name = "path", description = "File path", baseType = "STRING") String path) throws Exception {
        return null;
    }

    // BrowseFileSystem and BrowseDirectory share the description, the single path parameter and
    // the FileSystemFile result shape; only the service name differs.
    @BrilabexServiceDefinition(name = "BrowseFileSystem", description = "Get a list of files and/or directories on the Edge Thing", category = "FileTransfer")
    @BrilabexServiceResult(name = "result", description = "Browse Results", baseType = "INFOTABLE", aspects = { "dataShape:FileSystemFile" })
    @BrilabexExtensionApiMethod(since = { 7, 4 })
    public InfoTable BrowseFileSystem(@BrilabexServiceParameter(name = "path", description = "Directory path", baseType = "STRING") String path) throws Exception {
        return null;

    }

    // Declared identically to BrowseFileSystem apart from its name, so a change to one signature
    // likely needs the matching change here.
    @BrilabexServiceDefinition(name = "BrowseDirectory", description = "Get a list of files and/or directories on the Edge Thing", category = "FileTransfer")
    @BrilabexServiceResult(name = "result", description = "Browse Results", baseType = "INFOTABLE", aspects = { "dataShape:FileSystemFile" })
    @BrilabexExtensionApiMethod(since = { 7, 4 })
    public InfoTable BrowseDirectory(@BrilabexServiceParameter(name = "path", description = "Directory path", baseType = "STRING") String path) throws Exception {
        return null;

    }


    // Same two parameters and FileSystemFile result as ListFiles; nameMask is an unchecked STRING,
    // so any pattern format is left to the implementation.
    @BrilabexServiceDefinition(name = "GetFileListing", description = "Get file system listing", category = "FileTransfer")
    @BrilabexServiceResult(name = "result", description = "File Results", baseType = "INFOTABLE", aspects = { "dataShape:FileSystemFile" })
    @BrilabexExtensionApiMethod(since = { 7, 4 })
    public InfoTable GetFileListing(@BrilabexServiceParameter(name = "path", description = "Directory path", baseType = "STRING") String path,
                                    @BrilabexServiceParameter(name = "nameMask", description = "Name mask", baseType = "STRING") String nameMask
                                    ) throws Exception {
        return null;
    }

    // Matches GetFileListing in every annotation except the service name, including the
    // indentation-only difference in its parameter list.
    @BrilabexServiceDefinition(name = "ListFiles", description = "Get file system listing", category = "FileTransfer")
    @BrilabexServiceResult(name = "result", description = "File Results", baseType = "INFOTABLE", aspects = { "dataShape:FileSystemFile" })
    @BrilabexExtensionApiMethod(since = { 7, 4 })
    public InfoTable ListFiles(@BrilabexServiceParameter(name = "path", description = "Directory path", baseType = "STRING") String path,
                                    @BrilabexServiceParameter(name = "nameMask", description = "Name mask", baseType = "STRING") String nameMask
    ) throws Exception {
        return null;
    }

    // Returns the FileSystemDirectory shape rather than FileSystemFile, the same result shape as
    // GetDirectoryStructure, which takes no path.
    @BrilabexServiceDefinition(name = "ListDirectories", description = "Get listing of directories", category = "FileTransfer")
    @BrilabexServiceResult(name = "result", description = "File Results", baseType = "INFOTABLE", aspects = { "dataShape:FileSystemDirectory" })
    @BrilabexExtensionApiMethod(since = { 7, 4 })
    public InfoTable ListDirectories(@BrilabexServiceParameter(name = "path", description = "Directory path", baseType = "STRING") String path) throws Exception {
        return null;
    }

    // The overwrite parameter carries a defaultValue aspect of false, so a service caller that
    // omits it is presented with false; a direct Java call can still pass null for the boxed
    // Boolean.
    @BrilabexServiceDefinition(name = "CreateBinaryFile", isPrivate = true, description = "Create a new file from binary data", category = "FileTransfer")
    @BrilabexExtensionApiMethod(since = { 7, 4 })
    public void CreateBinaryFile(@BrilabexServiceParameter(name = "path", description = "File path", baseType = "STRING") String path,
                                 @BrilabexServiceParameter(name = "data", description = "The data to write to the file", baseType = "BLOB") byte[] data,
                                 @BrilabexServiceParameter(name = "overwrite", aspects = { "defaultValue:false" }, baseType = "BOOLEAN", description = "Overwrite the file if it already exists") Boolean overwrite
                                 ) throws Exception {
    }

    // Offset is a NUMBER mapped to Double while count is an INTEGER, so offsets can exceed
    // Integer.MAX_VALUE; a Double holds whole byte positions exactly up to 2^53, about 9.0e15,
    // while a single read is bounded by the int count.
    @BrilabexServiceDefinition(name = "ReadFromBinaryFile", isPrivate = true, description = "Read from a binary file", category = "FileTransfer")
    @BrilabexServiceResult(name = "result", description = "File Read Results", baseType = "INFOTABLE", aspects = { "dataShape:ReadFromBinaryFileResult" })
    @BrilabexExtensionApiMethod(since = { 7, 4 })
    public InfoTable ReadFromBinaryFile(@BrilabexServiceParameter(name = "path", description = "File path", baseType = "STRING") String path,
                                        @BrilabexServiceParameter(name = "offset", description = "File offset in bytes", baseType = "NUMBER") Double offset,
                                        @BrilabexServiceParameter(name = "count", description = "Number of bytes to read", baseType = "INTEGER") Integer count
                                        ) throws Exception {
        return null;
    }

    // Synchronized on this instance, so a write and a MoveFile on the same thing never run at
    // once; AppendToBinaryFile and CreateBinaryFile are not synchronized and do not take this
    // lock.
    @BrilabexServiceDefinition(name = "WriteToBinaryFile", isPrivate = true, description = "Write to a binary file", category = "FileTransfer")
    @BrilabexExtensionApiMethod(since = { 7, 4 })
    public synchronized void WriteToBinaryFile(@BrilabexServiceParameter(name = "path", description = "File path", baseType = "STRING") String path,
                                               @BrilabexServiceParameter(name = "offset", description = "File offset in bytes", baseType = "NUMBER") Double offset,
                                               @BrilabexServiceParameter(name = "data", description = "Initial data", baseType = "BLOB") byte[] data
                                               ) throws Exception {
    }

    // Has no offset parameter, unlike WriteToBinaryFile, and is not synchronized, so it can run
    // alongside a locked write or move.
    @BrilabexServiceDefinition(name = "AppendToBinaryFile", isPrivate = true, description = "Append to a binary file", category = "FileTransfer")
    @BrilabexExtensionApiMethod(since = { 7, 4 })
    public void AppendToBinaryFile(@BrilabexServiceParameter(name = "path", description = "File path", baseType = "STRING") String path,
                                   @BrilabexServiceParameter(name = "data", description = "Initial data", baseType = "BLOB") byte[] data
                                   ) throws Exception {
    }

    // Shares the instance monitor with WriteToBinaryFile; it is in the FileSystemServices category
    // and not private, and overwrite defaults to false as in CreateBinaryFile.
    @BrilabexServiceDefinition(name = "MoveFile", description = "Move a file", category = "FileSystemServices")
    @BrilabexExtensionApiMethod(since = { 7, 4 })
    public synchronized void MoveFile(@BrilabexServiceParameter(name = "sourcePath", description = "Path of file to move", baseType = "STRING") String sourcePath,
                                      @BrilabexServiceParameter(name = "targetPath", description = "Target path", baseType = "STRING") String targetPath,
                                      @BrilabexServiceParameter(name = "overwrite", aspects = { "defaultValue:false" }, baseType = "BOOLEAN", description = "Overwrite existing file") Boolean overwrite
                                      ) throws Exception {
    }

    // Not synchronized, so a delete can overlap a locked write or move on the same instance; it
    // belongs to FileSystemServices and is callable without the private flag.
    @BrilabexServiceDefinition(name = "DeleteFile", description = "Delete a file", category = "FileSystemServices")
    @BrilabexExtensionApiMethod(since = { 7, 4 })
    public void DeleteFile(@BrilabexServiceParameter(name = "path", description = "File path", baseType = "STRING") String path
                          ) throws Exception {
    }

    // Takes no path, so unlike ListDirectories it offers no way to start below the root; both
    // return the FileSystemDirectory shape.
    @BrilabexServiceDefinition(name = "GetDirectoryStructure", description = "Get directory structure", category = "FileTransfer")
    @BrilabexServiceResult(name = "result", description = "The directory structure at the edge", baseType = "INFOTABLE", aspects = { "dataShape:FileSystemDirectory" })
    @BrilabexExtensionApiMethod(since = { 7, 4 })
    public InfoTable GetDirectoryStructure() throws Exception {
        return null;
    }

    // Returns nothing, so any outcome of the check must surface as an exception or elsewhere. Of
    // its four STRING parameters only fromUri carries a defaultValue aspect, and md5 is described
    // as the checksum signature used for validation.
    @BrilabexServiceDefinition(name = "ValidateFileTransfer", description = "validate the file transfer based on the validation signature", category = "FileTransfer")
    @BrilabexExtensionApiMethod(since = { 7, 4 })
    public void ValidateFileTransfer(@BrilabexServiceParameter(name = "sid", description = "File transfer Job ID", baseType = "STRING") String sid,
                                        @BrilabexServiceParameter(name = "toUri", description = "File destination uri", baseType = "STRING") String toUri,
                                        @BrilabexServiceParameter(name = "fromUri", description = "File source uri", baseType = "STRING", aspects = { "defaultValue:" }) String fromUri,
                                        @BrilabexServiceParameter(name = "md5", description = "Checksum signature used for validation", baseType = "STRING") String md5
                                ) throws Exception {
    }
}
