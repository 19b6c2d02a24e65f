/*
 * Holds an AMF number. write emits the NUMBER type byte followed by the double, while read
 * consumes only the double. getSize counts both, 1 + 8 = 9 bytes.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class NumberValue implements AmfValue
{
    public double value;

    public NumberValue(double number)
    {
        this.value = number;
    }

    public NumberValue()
    {
    }

    @Override
    public int getSize()
    {
        return 8 + 1;
    }

    @Override
    public void write(OutputStream out) throws IOException
    {
        out.write(AmfType.NUMBER.getValue());
        AmfParser.writeDouble(out, value);
    }

    @Override
    public void read(InputStream inputStream) throws IOException
    {
        this.value = AmfParser.readDouble(inputStream);
    }
}
