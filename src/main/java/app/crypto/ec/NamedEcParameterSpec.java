/*
 * Subclass of EcDomainParameters whose constructor passes curve, generator, order, mu and seed
 * straight to the parent and adds no state.
 */
package app.crypto.ec;

import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECPoint;

import java.math.BigInteger;

public class NamedEcParameterSpec
    extends EcDomainParameters
{
    public NamedEcParameterSpec(
            String name,
            ECCurve curve,
            ECPoint G,
            BigInteger order,
            BigInteger mu,
            byte[] seed)
    {
        super(curve, G, order, mu, seed);
    }

}
