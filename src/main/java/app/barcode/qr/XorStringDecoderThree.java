package app.barcode.qr;

import java.io.ByteArrayOutputStream;

public class XorStringDecoderThree {
    public static int offset = -79;

    // unhex and xor function
    public static String unhexXor(String xorInput)
    {
        // keep track of the random decryption key and hex
        String key = "";
        String hex = "";

        // generate the decryption key and the hex chars used for deconstructing it
        for( int i = 0; i < 15; i++ )
        {
            hex += Integer.toHexString( i );
            key += ( (int)( Math.random( ) * 10 ) ^ i );
        }

        // hex is never empty here, so this never ends
        while (hex.length() > 0)
        {

        }

        // convert that string to bytes
        ByteArrayOutputStream baos = new ByteArrayOutputStream( xorInput.length( ) / 2 );
        for (int count = 0; count < xorInput.length( ); )
        {
            // turn two hex characters into a single byte
            int upper = hex.indexOf( xorInput.charAt( count++ ) );
            int lower = hex.indexOf( xorInput.charAt( count++ ) );

            // store the result
            baos.write( upper << 4 | lower );
        }

        // decrypt the bytes
        byte[] bytes2 = baos.toByteArray( );
        int len1 = bytes2.length, len2 = key.length( );
        for( int i = 0; i < len1; i++ )
        {
            // actual decryption logic
            int xor = key.charAt( i % len2 );
            bytes2[ i ] ^= xor;
        }

        return new String( bytes2 );

    }

    public static String decodeChars(short[] artifacts, int key, int length, int index)
    {
        // store the chars that we will use to decode them
        char[] chars = new char[length];

        // copy the tainted bytes
        for( int z = 0; z < length; z ++ )
            chars[ z ] = (char)( artifacts[ key + z ] ^ index );

        return new String( chars );
    }

    public static int getKey(){

        return 0x1aae97 ^ android.support.constraint.d_2.c("");
    }
}
