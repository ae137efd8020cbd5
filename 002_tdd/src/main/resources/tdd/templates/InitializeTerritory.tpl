        territorien[${Index}] = "${TerritoryName}";
