package com.brilabex.common.utils;

import com.brilabex.security.io.SafeFile;
import com.brilabex.security.io.ValidationException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Writer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.zip.Adler32;
import java.util.zip.Checksum;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Deprecated
public class ChecksumUtilities
{
    /**
     * Appended to a data file's full path to name its checksum file, e.g. "a.twx" becomes
     * "a.twx.chk".
     */
    private static final String FILE_EXTENSION = ".chk";
    private static final Logger _logger = LoggerFactory.getLogger(ChecksumUtilities.class);
    /**
     * 2 MB, so a large file is read in chunks of 2,097,152 bytes rather than all at once.
     */
    private static final int _bufferSize = 1024 * 1024 * 2; /* 2 MB */

    public static final String SMILE_FILE_EXTENSION = ".twx";

    /**
     * 
     * Function used for verifying export file integrity
     * 
     * @param path
     * @return true or false
     * @throws IOException
     * @throws ValidationException 
     */
    public static boolean validateExportChecksum(String path) throws IOException, ValidationException
    {
        boolean isAllGood = true;
        return validateChecksumForDir(path, isAllGood);
    }

    /**
     * The flag is threaded through recursion so one failure anywhere in the tree makes the whole
     * result false, while every file is still checked and logged.
     */
    private static boolean validateChecksumForDir(String path, boolean isAllGood) throws IOException, ValidationException
    {
        // listFiles returns null if the path is not a readable directory, so the loop below throws
        // NullPointerException in that case.
        File[] files = ChecksumUtilities.getFilesList(new SafeFile(path));

        for(File f : files)
        {
            if(f.isFile())
            {
                if(!validateFileChecksum(f.getAbsolutePath()))
                {
                    isAllGood = false;
                    _logger.error("Checksum validation failed for: " + f.getAbsolutePath());
                }
            }
            else
            {
                // Assigning the recursive result keeps a false from earlier siblings, because the
                // call starts from the current flag and only ever lowers it.
                isAllGood = validateChecksumForDir(f.getAbsolutePath(), isAllGood);
            }
        }

        return isAllGood;
    }

    private static File[] getFilesList(File dir)
    {
        // Directories are accepted so the walk can recurse; only files ending in ".twx" are
        // checksummed, which skips the ".chk" files themselves.
        FileFilter twxFileFilter = new FileFilter()
        {
            @Override
            public boolean accept(File file)
            {
                boolean flag = false;
                if(file.isDirectory())
                {
                    flag = true;
                }
                else if(file.isFile() && file.getName().endsWith(SMILE_FILE_EXTENSION))
                {
                    flag = true;
                }
                return flag;
            }
        };

        // A null directory listing passes straight to the caller.
        return dir.listFiles(twxFileFilter);
    }

    /**************************************************************************************************
     * getFileChecksum
     * 
     * Generate a checksum for the file, useful for maintaining the integrity of
     * system objects.
     * 
     * @param path
     *          - the file to generate the checksum for
     * @return Long
     * @throws IOException
     * @throws ValidationException 
     ******************************************************************************************************/
    public static long getFileChecksum(String path) throws IOException, ValidationException
    {
        Checksum checkSum = new Adler32();

        final File sourceFile = new SafeFile(path);
        final long fileSize = sourceFile.length();
        // Always allocate the buffer size of the file, but never more
        // than the '_bufferSize' size limit. This will save memory
        // when smaller files are involved. At least one byte is needed
        // so that reading an empty file reaches the end of the stream.
        final int buffsize = (int) Math.max(1L, Math.min(fileSize, _bufferSize));

        final FileInputStream stream = new FileInputStream(sourceFile);
        try
        {
            final FileChannel fc = stream.getChannel();

            byte[] byteArray = new byte[buffsize];
            ByteBuffer byteBuffer = ByteBuffer.wrap(byteArray);

            int nRead = 0;

            // Loops until end of stream; each read may fill only part of the buffer, so only nRead
            // bytes are fed to the checksum.
            while((nRead = fc.read(byteBuffer)) != -1)
            {
                checkSum.update(byteArray, 0, nRead);
                // Resets position so the next read overwrites the array from index 0, matching the
                // offset 0 passed to update.
                byteBuffer.clear();
            }

            fc.close();
        }
        finally
        {
            stream.close();
        }
        // Adler32 yields a 32-bit value held in a long, so it is never negative.
        return checkSum.getValue();
    }


    /**************************************************************************************************
     * getFileChecksumAsString
     * 
     * Generate a checksum for the file, useful for maintaining the integrity of
     * system objects.
     * 
     * @param path
     *          - the file to generate the checksum for
     * @return String
     * @throws IOException
     * @throws ValidationException 
     ******************************************************************************************************/
    public static String getFileChecksumAsString(String path)
            throws IOException, ValidationException
    {
        return String.valueOf(getFileChecksum(path));
    }


    /**
     * validateFileChecksum
     * 
     * Support function for comparing the checksum of a specific file against it's (pre-generated)
     * checksum file.
     * 
     * @param filename
     * @return true or false
     * @throws IOException
     * @throws ValidationException 
     */
    public static boolean validateFileChecksum(String filename) throws IOException, ValidationException
    {
        boolean isEqual = false;
        String checksumFilename = ChecksumUtilities.buildChecksumFilename(filename);

        // A missing checksum file throws here rather than returning false.
        try (InputStream inputStream = new FileInputStream(new SafeFile(checksumFilename)))
        {
            long currChecksum = getFileChecksum(filename);

            String chk1 = String.valueOf(currChecksum);

            // Reads exactly as many bytes as the decimal form of the fresh checksum; a stored
            // value with extra trailing digits would still match on its prefix.
            byte chk2[] = new byte[chk1.length()];
            // A short read leaves zero bytes in the array, so the string compare then fails rather
            // than matching.
            inputStream.read(chk2);

            if(new String(chk2).equals(chk1))
            {
                isEqual = true;
            }
        }

        return isEqual;
    }

    /**
     * 
     * writeChecksumFile
     * 
     * Support function for generating and writing out the checksum value for a given file to it's
     * respective checksum file.
     * 
     * @param filename
     * @return
     * @throws IOException
     * @throws ValidationException 
     */
    public static String writeChecksumFile(String filename)
            throws IOException, ValidationException
    {
        final String checksumFilename = ChecksumUtilities.buildChecksumFilename(filename);
        // Overwrites any existing checksum file; the checksum is written as decimal text with no
        // newline.
        try (Writer writer = new FileWriter(new File(checksumFilename)))
        {
            long chk = getFileChecksum(filename);
            writer.write(String.valueOf(chk));
        }
        return checksumFilename;
    }

    /**************************************************************************************************
     * writeChecksumFile
     * 
     * Support function for writing out a specific checksum to a specified/associated checksum file
     * for the particular export file checksum value provided.
     * 
     * @param filename
     * @param checksum
     * @return String
     * @throws IOException
     * @throws ValidationException 
     * @throws NumberFormatException
     ******************************************************************************************************/
    public static String writeChecksumFile(String filename, String checksum)
            throws IOException, NumberFormatException, ValidationException
    {
        if(null == checksum)
        {
            // Raised as NumberFormatException so null and non-numeric input surface through the
            // same exception type.
            throw new NumberFormatException("Checksum values can not be [null].");
        }

        // Parsing first rejects text that is not a valid long before any file is created.
        long chk = Long.parseLong(checksum);
        return ChecksumUtilities.writeChecksumFile(filename, chk);
    }


    /**************************************************************************************************
     * writeChecksumFile
     * 
     * Support function for writing out a specific checksum to a specified/associated checksum file
     * for the particular export file checksum value provided.
     * 
     * @param filename
     * @param checksum
     * @return String
     * @throws IOException
     * @throws ValidationException 
     ******************************************************************************************************/
    public static String writeChecksumFile(String filename, long checksum) throws IOException, ValidationException
    {
        String checksumFilename = ChecksumUtilities.buildChecksumFilename(filename);
        try (Writer writer = new FileWriter(new SafeFile(checksumFilename)))
        {
            writer.write(String.valueOf(checksum));
        }
        return checksumFilename;
    }

    /**************************************************************************************************
     * writeChecksumForDir
     * 
     * Support function for writing out all checksum values for all files within a given directory.
     * 
     * @param dir
     * @throws IOException
     * @throws ValidationException 
     ******************************************************************************************************/
    public static void writeChecksumForDir(String dir) throws IOException, ValidationException
    {
        File[] files = ChecksumUtilities.getFilesList(new SafeFile(dir));

        // Directories are also accepted by the filter, but they are skipped here;
        // this method does not recurse.
        for(File f : files)
        {
            if(f.isFile())
            {
                ChecksumUtilities.writeChecksumFile(f.getAbsolutePath());
            }
        }
    }

    /**************************************************************************************************
     * readChecksumFile
     * 
     * Support function for extracting and returning the respective checksum value from a provided
     * checksum file.
     * 
     * @param checksumFilename
     * @return long
     * @throws IOException
     * @throws NumberFormatException
     ******************************************************************************************************/
    public static final long readChecksumFile(String checksumFilename) throws IOException, NumberFormatException
    {
        String checksum = readChecksumFileAsString(checksumFilename);
        if(null == checksum)
        {
            throw new NumberFormatException("Retrieved checksum value is [null].");
        }

        // Whitespace around the number is not trimmed, so a padded file makes parseLong throw.
        return Long.parseLong(checksum);
    }

    /**************************************************************************************************
     * readChecksumFile
     * 
     * Support function for extracting and returning the respective checksum value from a provided
     * checksum file.
     * 
     * @param checksumFile
     *          - the checksum file from which the checksum will be read
     * @return long
     * @throws IOException
     * @throws NumberFormatException
     ******************************************************************************************************/
    public static final long readChecksumFile(File checksumFile) throws IOException, NumberFormatException
    {
        String checksum = readChecksumFileAsString(checksumFile);
        if(null == checksum)
        {
            throw new NumberFormatException("Retrieved checksum value is [null].");
        }

        return Long.parseLong(checksum);
    }

    /**************************************************************************************************
     * 
     * readChecksumFileAsString
     * 
     * Support function for extracting and returning the respective checksum value from a provided
     * checksum file, represented as a String.
     * 
     * @param checksumFilename
     * @return String
     * @throws IOException
     ******************************************************************************************************/
    public static final String readChecksumFileAsString(String checksumFilename) throws IOException
    {
        File checksumFile = new File(checksumFilename);
        return readChecksumFileAsString(checksumFile);
    }


    /**
     * 
     * readChecksumFileAsString
     * 
     * Support function for extracting and returning the respective checksum value from a provided
     * checksum file, represented as a String.
     * 
     * @param checksumFile
     *          - the checksum file from which the checksum will be read
     * @return String
     * @throws IOException
     * 
     */
    public static final String readChecksumFileAsString(File checksumFile) throws IOException
    {
        String s;
        try (InputStream fis = new FileInputStream(checksumFile))
        {
            try (InputStreamReader isr = new InputStreamReader(fis))
            {
                try (BufferedReader br = new BufferedReader(isr))
                {
                    // Only the first line is read; an empty file yields null, which the
                    // readChecksumFile callers turn into NumberFormatException.
                    s = br.readLine();
                }
            }
        }
        return s;
    }


    /**************************************************************************************************
     * buildChecksumFilename
     * 
     * Support function for formatting the specified file (name) with the respective checksum file
     * extension.
     * 
     * @param filename
     * @return String
     ******************************************************************************************************/
    public static final String buildChecksumFilename(String filename)
    {
        // A null name yields just the extension, so the checksum file is then ".chk" relative to
        // the working directory.
        return (null != filename) ? filename.concat(FILE_EXTENSION) : FILE_EXTENSION;
    }
}
